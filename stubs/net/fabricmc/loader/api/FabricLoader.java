package net.fabricmc.loader.api;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for Fabric's FabricLoader: the ids of the mods the host loaded. */
public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> modIds = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Called by the host: replaces the loaded mods. */
    public void setMods(Collection<String> ids) {
        modIds.clear();
        modIds.addAll(ids);
    }

    public boolean isModLoaded(String id) {
        return modIds.contains(id);
    }
}
