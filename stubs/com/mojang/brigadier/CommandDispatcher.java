package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

/**
 * Stand-in for Brigadier's CommandDispatcher: holds the registered literal command trees and runs
 * the command that the words of an input lead to.
 */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /** A later registration of the same literal replaces the earlier one. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Refuses an unknown or incomplete command with an IllegalArgumentException. */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            node = node.getArguments().get(word);
            if (node == null) {
                throw new IllegalArgumentException("Unknown command: " + input);
            }
        }

        if (node.getCommand() == null) {
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
