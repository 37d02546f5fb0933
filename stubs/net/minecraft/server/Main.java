// Stand-in for the Forge dedicated server: loads the mod as Forge does, then runs the console's lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.lanmedor.time_cmd_fix.TimeCommandFix;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        start();
        ServerLevel level = new ServerLevel();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            run(new CommandSourceStack(level, System.out::println), line.replaceFirst("^/", ""));
            System.out.println("Day time: " + level.m_46468_());
        }
    }

    public static void start() throws Exception {
        System.setProperty("log4j2.level", "INFO");
        new TimeCommandFix();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public static int run(CommandSourceStack source, String line) throws Exception {
        ParseResults<CommandSourceStack> parse = new ParseResults<>(new StringReader(line), source);
        // The event's cancellation and parse results are never read back, unlike Forge, which
        // skips a cancelled command and runs the event's parse.
        MinecraftForge.EVENT_BUS.post(new CommandEvent(parse));
        try {
            return DISPATCHER.execute(parse);
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
            return 0;
        }
    }
}
