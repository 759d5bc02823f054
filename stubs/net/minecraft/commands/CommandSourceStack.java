package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's CommandSourceStack: who runs a command; its messages go where the host says. */
public class CommandSourceStack {
    private final Consumer<Component> output;

    public CommandSourceStack(Consumer<Component> output) {
        this.output = output;
    }

    /** sendSuccess: hands the message to the source's output. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        output.accept(message.get());
    }
}
