// Stand-in for Brigadier's IntegerArgumentType: a whole number not below min.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record IntegerArgumentType(int min) {
    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        // A missing name throws NullPointerException here, not Brigadier's
        // IllegalArgumentException.
        return context.arguments().get(name);
    }
}
