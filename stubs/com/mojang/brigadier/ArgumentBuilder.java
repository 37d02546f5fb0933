// Stand-in for Brigadier's node builders: a literal, or an integer argument when type is set.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class ArgumentBuilder<S> {
    final String name;
    final IntegerArgumentType type;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    /**
     * Unlike Brigadier's Command, a ToIntFunction cannot throw CommandSyntaxException.
     */
    ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }
}
