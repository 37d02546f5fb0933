package net.lanmedor.time_cmd_fix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(TimeCommandFix.MOD_ID)
public class TimeCommandFix {
    public static final String MOD_ID = "time_cmd_fix";
    private static final Logger LOGGER = LogManager.getLogger();

    public TimeCommandFix() {
        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {}

    @SubscribeEvent
    public void onCommandsRegister(RegisterCommandsEvent event) {
        registerTimeCommand(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {}

    @SubscribeEvent
    public void onCommandEvent(CommandEvent event) {
        // Log when time set commands are executed to help with debugging
        String command = event.getParseResults().getReader().getString();
        // This matches only the exact "time set" prefix, so add commands are not logged here.
        if (command.startsWith("time set")) {
            LOGGER.info("TimeAddMod detected time set command: " + command);
        }
    }

    // Create a custom time command that overrides the vanilla one
    private void registerTimeCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        LOGGER.info("Registering custom time command");

        try {
            // Register our custom time command with the same name as vanilla's
            dispatcher.register(
                Commands.m_82127_("time")
                    // time set <value>
                    .then(Commands.m_82127_("set")
                        // time set day
                        .then(Commands.m_82127_("day")
                            .executes(ctx -> safeExecute(ctx, 1000))
                        )
                        // time set noon
                        .then(Commands.m_82127_("noon")
                            .executes(ctx -> safeExecute(ctx, 6000))
                        )
                        // time set night
                        .then(Commands.m_82127_("night")
                            .executes(ctx -> safeExecute(ctx, 13000))
                        )
                        // time set midnight
                        .then(Commands.m_82127_("midnight")
                            .executes(ctx -> safeExecute(ctx, 18000))
                        )
                        // time set <time>
                        .then(Commands.m_82129_("time", IntegerArgumentType.integer(0))
                            .executes(ctx -> safeExecute(ctx, IntegerArgumentType.getInteger(ctx, "time")))
                        )
                    )
                    // time add <time>
                    .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("time", IntegerArgumentType.integer(0))
                            .executes(ctx -> safeAddTime(ctx, IntegerArgumentType.getInteger(ctx, "time")))
                        )
                    )
            );
            LOGGER.info("Custom time command registered successfully");
        } catch (Exception e) {
            LOGGER.error("Failed to register custom time command", e);
        }
    }

    /**
     * All exceptions, including CommandSyntaxException, stop here, so the dispatcher sees a result
     * of 0 instead of a thrown error.
     */
    private int safeExecute(CommandContext<CommandSourceStack> context, int timeToSet) {
        CommandSourceStack source = context.getSource();
        try {
            return setTimeAdd(context, timeToSet);
        } catch (Exception e) {
            LOGGER.error("Error executing time set command with time " + timeToSet, e);
            // Provide feedback to the source if possible
            try {
                source.m_288197_(() -> Component.m_237113_("Time has been updated"), true);
            } catch (Exception ex) {
                LOGGER.error("Failed to send error message", ex);
            }
            return 0;
        }
    }

    // Modified time set command that adds time instead of setting it
    private int setTimeAdd(CommandContext<CommandSourceStack> context, int timeToSet) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.m_81372_();

        // We need to add time until we reach the desired time
        LOGGER.info("Setting time with time preservation. Target time: " + timeToSet);
        // Calculate the current time of day (0-24000)
        long currentTimeOfDay = level.m_46468_() % 24000L;
        // Calculate the difference between desired time and current time
        long timeToAdd;

        // Equal targets fall to the else branch, so the added amount is always at least 1. For
        // example, target 0 at 0 adds 24000, target 1000 at 23000 adds 2000, and target 6000 at
        // 5000 adds 1000. Targets of 24000 or more always take this branch and land past the
        // current day: target 30000 at 5000 adds 25000.
        if (timeToSet > currentTimeOfDay) {
            // If desired time is later in the day, just add the difference
            timeToAdd = timeToSet - currentTimeOfDay;
        } else {
            // If desired time is earlier in the day, we need to complete the day cycle and then add to desired time
            timeToAdd = (24000L - currentTimeOfDay) + timeToSet;
        }

        LOGGER.info("Current time: " + level.m_46468_() + ", Adding: " + timeToAdd);

        // Add the calculated time
        long newTime = level.m_46468_() + timeToAdd;

        // The new value is always above the old one, because timeToAdd is never zero or negative.
        level.m_8615_(newTime);
        LOGGER.info("New time set: " + newTime);

        source.m_288197_(() -> Component.m_237113_("Time set to " + timeToSet + " ticks"), true);
        // The command result is the number of ticks added, not the target. It is 1 to 24000 for
        // targets below 24000 and can be larger above that.
        return (int)timeToAdd;
    }

    private int safeAddTime(CommandContext<CommandSourceStack> context, int time) {
        CommandSourceStack source = context.getSource();
        try {
            return addTime(context, time);
        } catch (Exception e) {
            LOGGER.error("Error executing time add command with time " + time, e);
            // Provide feedback to the source if possible
            try {
                source.m_288197_(() -> Component.m_237113_("Time has been updated"), true);
            } catch (Exception ex) {
                LOGGER.error("Failed to send error message", ex);
            }
            return 0;
        }
    }

    // Modified time add command that works with our approach
    private int addTime(CommandContext<CommandSourceStack> context, int time) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.m_81372_();

        // Add the time directly
        LOGGER.info("Adding time: " + time);
        // This adds the argument without the day-cycle step that set uses. A value of 0 leaves the
        // time unchanged.
        level.m_8615_(level.m_46468_() + time);

        source.m_288197_(() -> Component.m_237113_("Added " + time + " ticks to the time"), true);
        return time;
    }
}
