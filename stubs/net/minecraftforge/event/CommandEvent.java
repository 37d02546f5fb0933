// Stand-in for Forge's CommandEvent: a typed line's parse results.
package net.minecraftforge.event;

import com.mojang.brigadier.ParseResults;

import net.minecraft.commands.CommandSourceStack;

public record CommandEvent(ParseResults<CommandSourceStack> getParseResults) {}
