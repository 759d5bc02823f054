/*
 * Drives ExampleHost end to end: each test starts the host with loader and mod arguments, feeds
 * console lines and compares the captured output. It covers start messages, the list and jei
 * commands on both loaders, and the JEI bridge's callback queue and reflection helpers. The
 * loaded-mod lists, the event listeners and the bridge's state live in static fields that persist
 * across runs in one JVM, so several tests first start the host once just to set which mods are
 * loaded.
 */
package com.garravio.obsidiancore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garravio.obsidiancore.integration.jei.ObsidianJeiBridge;

import host.ExampleHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ObsidianCoreTest {
    private static final String SUSPENDED = "[Obsidian Core] No companion mods detected. Background features suspended.\n";
    private static final String LIST_HEADER = "§6[Obsidian Core | INSTALLED MODS]§r\n";

    /** Starts the example host with these arguments, types the console lines and returns all it printed. */
    private static String run(String consoleLines, String... args) throws IOException {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.in is replaced and not restored; the host reads it to end of input, so an empty
        // string means no commands run.
        System.setIn(new ByteArrayInputStream(consoleLines.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            ExampleHost.main(args);
        } finally {
            // Restored in finally so a failing start does not leave later output captured.
            System.setOut(stdout);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void forgeStartGreetsForgeDiscordAndCountsCompanions() throws IOException {
        String both = run("", "forge", "forgediscord=ForgeDiscord@2.1.0", "crayons=Crayons@1.0");
        assertEquals("Knock knock...\nForgeDiscord? You awake?\nI found a Discord bot in the wires again.\n"
                + "[Obsidian Core] Successfully initialized with 2 companion mods.\n", both);

        String crayonsOnly = run("", "forge", "crayons=Crayons@1.0");
        // Crayons alone counts as a companion but does not bring the ForgeDiscord greeting.
        assertFalse(crayonsOnly.contains("Knock knock..."), crayonsOnly);

        assertEquals(SUSPENDED, run("", "forge"));
    }

    @Test
    void forgeListShowsNameAndVersionInCompanionOrder() throws IOException {
        String printed = run("/obsidiancore list\n", "forge", "neodiscord=NeoDiscord@3.0", "crayons=Crayons@1.0", "forgediscord=ForgeDiscord@2.1.0");
        // The mods are loaded as NeoDiscord, Crayons, ForgeDiscord, yet the list follows the mod's
        // own companion order, and the command's result is 1.
        assertTrue(printed.endsWith(LIST_HEADER + "§eForgeDiscord §7• §a2.1.0\n§eCrayons §7• §a1.0\n§eNeoDiscord §7• §a3.0\nResult: 1\n"), printed);
    }

    @Test
    void fabricStartGreetsDiscordCompanionsOnly() throws IOException {
        String printed = run("", "fabric", "neodiscord=NeoDiscord@3.0");
        assertEquals("[Obsidian Core] Fabric loader bridge online.\nKnock knock...\nDiscord bridge? You awake?\n"
                + "I found a bot in the wires again.\n", printed);

        // On Fabric a lone Crayons is not counted, so the start reports no companions.
        assertEquals(SUSPENDED, run("", "fabric", "crayons=Crayons@1.0"));
    }

    @Test
    void fabricListShowsEachLoadedDiscordCompanionInCodeOrder() throws IOException {
        String printed = run("obsidiancore list\n", "fabric", "fabricdiscord=FabricDiscord@1.0", "neodiscord=NeoDiscord@3.0");
        // Fabric shows Installed instead of a version, and lists NeoDiscord before FabricDiscord
        // though they were loaded the other way round.
        assertTrue(printed.endsWith(LIST_HEADER + "§eNeoDiscord §7• §aInstalled\n§eFabricDiscord §7• §aInstalled\nResult: 1\n"), printed);
    }

    @ParameterizedTest
    @ValueSource(strings = {"forge", "fabric"})
    void listWithoutCompanionsSaysSo(String loader) throws IOException {
        String printed = run("obsidiancore list\n", loader, "jei=JEI@15.2.0");
        // JEI alone is not a companion.
        assertTrue(printed.endsWith(LIST_HEADER + "§7No companion mods detected.\nResult: 1\n"), printed);
    }

    @ParameterizedTest
    @ValueSource(strings = {"forge", "fabric"})
    void jeiCommandAnswersWhetherJeiIsLoaded(String loader) throws IOException {
        String loaded = run("obsidiancore jei\n", loader, "jei=JEI@15.2.0");
        assertTrue(loaded.endsWith("§6[Obsidian Core] §eJEI loaded: §atrue\nResult: 1\n"), loaded);

        String absent = run("obsidiancore jei\n", loader);
        // The command returns 1 when JEI is loaded and 0 when it is not.
        assertTrue(absent.endsWith("§6[Obsidian Core] §eJEI loaded: §afalse\nResult: 0\n"), absent);
    }

    @Test
    void jeiCallbacksQueuedBeforeStartRunOnlyWithJei() throws IOException {
        List<Boolean> runs = new ArrayList<>();
        // Starts without JEI first so the callbacks below are queued instead of run at once,
        // whatever an earlier test left loaded.
        run("", "forge");
        ObsidianJeiBridge.runWhenJeiIsLoaded(null);
        ObsidianJeiBridge.runWhenJeiIsLoaded(context -> {
            throw new IllegalStateException("callback fails on purpose");
        });
        ObsidianJeiBridge.runWhenJeiIsLoaded(context -> runs.add(context.loaded()));

        // A start without JEI leaves the queue untouched.
        run("", "forge");
        assertEquals(List.of(), runs);

        String started = run("", "forge", "jei=JEI@15.2.0");
        assertEquals(List.of(true), runs);
        // Only the throwing callback fails: the null one was never queued.
        assertEquals(1, started.split("Optional JEI callback failed").length - 1, started);

        // Registered while JEI is loaded, a callback runs at once and not again at the next start.
        List<Boolean> late = new ArrayList<>();
        ObsidianJeiBridge.runWhenJeiIsLoaded(context -> late.add(context.loaded()));
        run("", "forge", "jei=JEI@15.2.0");
        assertEquals(List.of(true), late);
    }

    @Test
    void reflectionHelpersAnswerNullOnTheirErrorPaths() throws IOException {
        run("", "forge");
        // Without JEI loaded, even an existing class gives null.
        assertNull(ObsidianJeiBridge.findJeiClass("java.lang.String"));

        run("", "forge", "jei=JEI@15.2.0");
        assertNull(ObsidianJeiBridge.findJeiClass(" "));
        assertNull(ObsidianJeiBridge.findJeiClass("missing.NoSuchClass"));
        assertEquals(String.class, ObsidianJeiBridge.findJeiClass("java.lang.String"));

        assertNull(ObsidianJeiBridge.invokeNoArg(null, "length"));
        assertNull(ObsidianJeiBridge.invokeNoArg("jei", "noSuchMethod"));
        // String.length() on "jei" returns the boxed 3.
        assertEquals(3, ObsidianJeiBridge.invokeNoArg("jei", "length"));
    }
}
