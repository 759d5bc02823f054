package net.minecraft.commands;

/** Stand-in for Minecraft's CommandBuildContext, the registry access handed to command registration. */
public interface CommandBuildContext {
}
