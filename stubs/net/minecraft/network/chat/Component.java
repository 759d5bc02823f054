package net.minecraft.network.chat;

/** Stand-in for Minecraft's Component: chat text. */
public interface Component {
    String getString();

    /** literal: the given text as it is. */
    static Component m_237113_(String text) {
        return () -> text;
    }
}
