// Stand-in for Brigadier's CommandDispatcher: runs a typed line down the registered tree, word by word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Integer> arguments = new HashMap<>();
        next:
        for (String word : parse.getReader().getString().split(" ")) {
            // Children are tried in registration order and the first match wins, whereas Brigadier
            // prefers a matching literal over arguments.
            for (ArgumentBuilder<S> child : node.children) {
                if (child.type != null) {
                    int value;
                    try {
                        value = Integer.parseInt(word);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    if (value < child.type.min()) {
                        throw new CommandSyntaxException(value + " is below " + child.type.min());
                    }
                    arguments.put(child.name, value);
                } else if (!child.name.equals(word)) {
                    continue;
                }
                node = child;
                continue next;
            }
            throw new CommandSyntaxException("Unknown command at " + word);
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command");
        }
        return node.command.applyAsInt(new CommandContext<>(parse.source(), arguments));
    }
}
