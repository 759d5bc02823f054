/*
 * Holds a startup log and command tree that no single loader owns, parameterised by a predicate
 * that answers whether a mod ID is loaded, so each loader can call it with its own check. Unlike
 * the Forge class, it stores nothing: the list subcommand re-tests each Discord companion ID every
 * time it runs and shows Installed instead of a version.
 */
package com.garravio.obsidiancore;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ObsidianCoreCommon {
    private static final Logger LOGGER = LogManager.getLogger();

    private ObsidianCoreCommon() {
    }

    public static void printStartup(String loader, Predicate<String> isLoaded) {
        // Only the three Discord IDs are tested; any one of them is enough to log the loader line
        // and the conversation.
        boolean hasCompanion = isLoaded.test("forgediscord") || isLoaded.test("neodiscord") || isLoaded.test("fabricdiscord");
        if (!hasCompanion) {
            LOGGER.info("[Obsidian Core] No companion mods detected. Background features suspended.");
            return;
        }

        LOGGER.info("[Obsidian Core] {} loader bridge online.", loader);
        LOGGER.info("Knock knock...");
        LOGGER.info("Discord bridge? You awake?");
        LOGGER.info("I found a bot in the wires again.");
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, Predicate<String> isLoaded) {
        dispatcher.register(
                Commands.m_82127_("obsidiancore")
                        .then(Commands.m_82127_("list")
                                .executes(context -> {
                                    StringBuilder message = new StringBuilder("§6[Obsidian Core | INSTALLED MODS]§r\n");
                                    // Tracks whether any companion matched; |= keeps it true once
                                    // set while still running every appendIfLoaded call.
                                    boolean added = false;

                                    added |= appendIfLoaded(message, isLoaded, "forgediscord", "ForgeDiscord");
                                    added |= appendIfLoaded(message, isLoaded, "neodiscord", "NeoDiscord");
                                    added |= appendIfLoaded(message, isLoaded, "fabricdiscord", "FabricDiscord");

                                    if (!added) {
                                        message.append("§7No companion mods detected.");
                                    }

                                    context.getSource().m_288197_(() -> Component.m_237113_(message.toString().trim()), false);
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("jei")
                                .executes(context -> {
                                    // The predicate is asked about jei directly, so the answer
                                    // comes from the calling loader's own view of that ID; returns
                                    // 1 or 0 like the Forge command.
                                    boolean loaded = isLoaded.test("jei");
                                    context.getSource().m_288197_(() -> Component.m_237113_("§6[Obsidian Core] §eJEI loaded: §a" + loaded), false);
                                    return loaded ? 1 : 0;
                                })
                        )
        );
    }

    /**
     * Appends one line and returns true only when the ID tests as loaded; for example, a loaded
     * neodiscord adds "§eNeoDiscord §7• §aInstalled" and a newline.
     */
    private static boolean appendIfLoaded(StringBuilder message, Predicate<String> isLoaded, String modId, String name) {
        if (!isLoaded.test(modId)) {
            return false;
        }

        message.append("§e").append(name).append(" §7• §aInstalled").append("\n");
        return true;
    }
}
