/*
 * Gives optional access to JEI through Forge's mod list and reflection, so the rest of the code
 * keeps working when JEI is absent. Callbacks either run at once when JEI is loaded or wait in
 * READY_CALLBACKS until fireReadyCallbacks, which ObsidianCore calls from its constructor.
 * Reflection helpers return null instead of throwing when a class or method is unavailable.
 */
package com.garravio.obsidiancore.integration.jei;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.fml.ModList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ObsidianJeiBridge {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String JEI_MOD_ID = "jei";
    private static final List<Consumer<JeiContext>> READY_CALLBACKS = new ArrayList<>();

    private ObsidianJeiBridge() {
    }

    public static boolean isJeiLoaded() {
        return ModList.get().isLoaded(JEI_MOD_ID);
    }

    public static void runWhenJeiIsLoaded(Consumer<JeiContext> callback) {
        if (callback == null) {
            return;
        }

        if (isJeiLoaded()) {
            safeRun(callback, new JeiContext(true));
        } else {
            // Queued only while JEI is not loaded; a later fireReadyCallbacks runs it only if JEI
            // then reports as loaded.
            READY_CALLBACKS.add(callback);
        }
    }

    public static void fireReadyCallbacks() {
        if (!isJeiLoaded()) {
            return;
        }

        JeiContext context = new JeiContext(true);
        for (Consumer<JeiContext> callback : READY_CALLBACKS) {
            safeRun(callback, context);
        }
    }

    public static Class<?> findJeiClass(String className) {
        // A null or blank name, or a missing JEI, returns null before any class lookup.
        if (!isJeiLoaded() || className == null || className.isBlank()) {
            return null;
        }

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }

    public static Object invokeNoArg(Object target, String methodName) {
        if (target == null || methodName == null || methodName.isBlank()) {
            return null;
        }

        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (Exception e) {
            LOGGER.debug("[Obsidian Core] Optional JEI reflection call failed: {}", methodName, e);
            return null;
        }
    }

    /**
     * Catches exceptions per callback, so one failure is logged and the next callback in
     * fireReadyCallbacks still runs.
     */
    private static void safeRun(Consumer<JeiContext> callback, JeiContext context) {
        try {
            callback.accept(context);
        } catch (Exception e) {
            LOGGER.warn("[Obsidian Core] Optional JEI callback failed.", e);
        }
    }

    public record JeiContext(boolean loaded) {
    }
}
