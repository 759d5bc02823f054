package net.fabricmc.api;

/** Stand-in for Fabric's ModInitializer: a mod's main entrypoint, which the loader starts. */
public interface ModInitializer {
    void onInitialize();
}
