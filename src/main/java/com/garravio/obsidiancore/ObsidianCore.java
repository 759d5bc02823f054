/*
 * Under Forge, collects the display name and version of each loaded companion mod at construction,
 * logs a startup message, releases any queued JEI callbacks, and hooks command registration onto
 * the Forge event bus by reflection. The collected lines are kept in formattedModLines and printed
 * later by the list subcommand, so the list shows the mod set seen when this class was
 * constructed. The constructor sets isEnabled before it registers the command listener, and
 * onRegisterCommands checks that flag before adding the command tree.
 */
package com.garravio.obsidiancore;

import com.garravio.obsidiancore.integration.jei.ObsidianJeiBridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ObsidianCore.MODID)
public class ObsidianCore {

    public static final String MODID = "obsidiancore";
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Holds one colour-coded entry per companion mod; a mod shown as Foo at version 1.0 gives
     * "§eFoo §7• §a1.0", and entries are added only in the constructor.
     */
    private final List<String> formattedModLines = new ArrayList<>();
    /**
     * Set true at the end of the constructor; onRegisterCommands does nothing while it is false.
     */
    private boolean isEnabled = false;

    // Companion mod IDs to look for
    private static final String[] MY_MODS = {"forgediscord", "crayons", "fabricdiscord", "neodiscord"};

    public ObsidianCore() {
        // Collect name and version of every loaded companion mod
        for (String modId : MY_MODS) {
            if (ModList.get().isLoaded(modId)) {
                // The isLoaded check plus ifPresent means an ID without a container is skipped
                // instead of failing.
                ModList.get().getModContainerById(modId).ifPresent(container -> {
                    String name = container.getModInfo().getDisplayName();
                    String version = container.getModInfo().getVersion().toString();

                    formattedModLines.add("§e" + name + " §7• §a" + version);
                });
            }
        }

        // The conversation and the count message run only when at least one companion was found;
        // otherwise a single suspended notice is logged.
        if (!formattedModLines.isEmpty()) {
            printStartupConversation();
            LOGGER.info("[Obsidian Core] Successfully initialized with {} companion mods.", formattedModLines.size());
        } else {
            LOGGER.info("[Obsidian Core] No companion mods detected. Background features suspended.");
        }

        isEnabled = true;
        // Runs any callbacks queued through ObsidianJeiBridge.runWhenJeiIsLoaded, but only if JEI
        // reports as loaded at this point.
        ObsidianJeiBridge.fireReadyCallbacks();

        registerForgeEvent(RegisterCommandsEvent.class, this::onRegisterCommands);
    }

    private void printStartupConversation() {
        // The conversation needs forgediscord specifically; another companion alone still fills
        // formattedModLines but prints nothing here.
        if (!ModList.get().isLoaded("forgediscord")) {
            return;
        }
        LOGGER.info("Knock knock...");
        LOGGER.info("ForgeDiscord? You awake?");
        LOGGER.info("I found a Discord bot in the wires again.");
    }

    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Only register the commands once initialization has finished
        if (!isEnabled) {
            return;
        }

        event.getDispatcher().register(
            Commands.m_82127_("obsidiancore")
                .then(Commands.m_82127_("list")
                    .executes(context -> {
                        // One line is appended per stored entry, and trim removes the trailing
                        // newline after the last entry before the message is sent.
                        StringBuilder message = new StringBuilder("§6[Obsidian Core | INSTALLED MODS]§r\n");

                        if (formattedModLines.isEmpty()) {
                            message.append("§7No companion mods detected.");
                        } else {
                            for (String line : formattedModLines) {
                                message.append(line).append("\n");
                            }
                        }

                        context.getSource().m_288197_(() -> {
                            return Component.m_237113_(message.toString().trim());
                        }, false);

                        return 1;
                    })
                )
                .then(Commands.m_82127_("jei")
                    .executes(context -> {
                        boolean loaded = ObsidianJeiBridge.isJeiLoaded();

                        context.getSource().m_288197_(() -> {
                            return Component.m_237113_("§6[Obsidian Core] §eJEI loaded: §a" + loaded);
                        }, false);

                        // Returns 1 when JEI is loaded and 0 otherwise, so the command result
                        // follows the check.
                        return loaded ? 1 : 0;
                    })
                )
        );
    }

    // Uses the event's own BUS field when present, otherwise falls back to MinecraftForge.EVENT_BUS
    private <T> void registerForgeEvent(Class<T> eventClass, Consumer<T> listener) {
        try {
            // First route is a public static BUS field on the event class; a NoSuchFieldException
            // sends control to the MinecraftForge.EVENT_BUS fallback, while any other failure is
            // only logged.
            Object eventBus = eventClass.getField("BUS").get(null);
            Method addListener = eventBus.getClass().getMethod("addListener", Consumer.class);
            addListener.invoke(eventBus, listener);
        } catch (NoSuchFieldException e) {
            try {
                Object eventBus = Class.forName("net.minecraftforge.common.MinecraftForge")
                        .getField("EVENT_BUS")
                        .get(null);

                // Picks the first public one-argument addListener whose parameter type accepts a
                // Consumer; if none matches, only a warning is logged and the listener stays
                // unregistered.
                for (Method method : eventBus.getClass().getMethods()) {
                    if (!method.getName().equals("addListener") || method.getParameterCount() != 1) {
                        continue;
                    }

                    if (Consumer.class.isAssignableFrom(method.getParameterTypes()[0])) {
                        method.invoke(eventBus, listener);
                        return;
                    }
                }

                LOGGER.warn("[Obsidian Core] Could not find an addListener method for {}.", eventClass.getName());
            } catch (Exception fallbackException) {
                LOGGER.warn("[Obsidian Core] Failed to register {} on the Forge event bus.", eventClass.getName(), fallbackException);
            }
        } catch (Exception e) {
            LOGGER.warn("[Obsidian Core] Failed to register {} through its event bus.", eventClass.getName(), e);
        }
    }
}
