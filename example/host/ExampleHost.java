/*
 * Simulates a mod loader around Obsidian Core: main parses the mod arguments into both loaders'
 * mod lists, starts the mod the chosen loader's way, lets it register commands on a fresh
 * dispatcher, then runs standard input line by line until end of input. Forge's event bus and
 * Fabric's registration event are static and never cleared, so another call to main in the same
 * JVM also reaches listeners added by earlier calls.
 */
package host;

import com.garravio.obsidiancore.FabricObsidianCore;
import com.garravio.obsidiancore.ObsidianCore;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;

/**
 * Example host, not part of the mod: loads it as Forge or Fabric would, then runs each line of
 * standard input as a console command. Arguments: forge or fabric, then each loaded mod as
 * id=Display Name@version.
 */
public final class ExampleHost {
    public static void main(String[] args) throws IOException {
        List<ModContainer> mods = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            String id = args[i].substring(0, args[i].indexOf('='));
            String name = args[i].substring(id.length() + 1, args[i].lastIndexOf('@'));
            mods.add(new ModContainer(id, name, args[i].substring(args[i].lastIndexOf('@') + 1)));
        }
        // Both lists are filled before the mod is constructed, so checks it makes while starting
        // see these mods.
        ModList.get().setMods(mods);
        FabricLoader.getInstance().setMods(mods.stream().map(ModContainer::getModId).toList());

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // With no arguments at all, the loop above is skipped and args[0] throws here.
        if (args[0].equals("forge")) {
            new ObsidianCore();
            // Posted only after construction, so only listeners added by then get this dispatcher.
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        } else if (args[0].equals("fabric")) {
            new FabricObsidianCore().onInitialize();
            CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() {
            }, Commands.CommandSelection.DEDICATED);
        } else {
            throw new IllegalArgumentException("Unknown loader: " + args[0]);
        }

        CommandSourceStack console = new CommandSourceStack(message -> System.out.println(message.getString()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                // A leading slash is dropped as in chat; an unknown or incomplete command raises
                // IllegalArgumentException, which is printed below instead of ending the loop.
                int result = dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, console);
                System.out.println("Result: " + result);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
