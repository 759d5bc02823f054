package com.garravio.obsidiancore;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class FabricObsidianCore implements ModInitializer {
	@Override
	public void onInitialize() {
		// Fabric's mod-loaded check replaces ModList so the shared startup log needs no
		// Fabric-specific code.
		ObsidianCoreCommon.printStartup("Fabric", FabricLoader.getInstance()::isModLoaded);
	}
}
