/*
 * Runs the shared startup log and command setup under Fabric, giving ObsidianCoreCommon the Fabric
 * loader's isModLoaded check as its way to test which mod IDs are present.
 */
package com.garravio.obsidiancore;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;

public class FabricObsidianCore implements ModInitializer {
	@Override
	public void onInitialize() {
		ObsidianCoreCommon.printStartup("Fabric", FabricLoader.getInstance()::isModLoaded);
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				ObsidianCoreCommon.registerCommands(dispatcher, FabricLoader.getInstance()::isModLoaded));
	}
}
