package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

/** Stand-in for Minecraft's Commands, under the game's own method names. */
public class Commands {
    /** literal: a command word for sources of the game's commands. */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** Which server a command is registered for; the example host is a dedicated server. */
    public enum CommandSelection {
        DEDICATED
    }
}
