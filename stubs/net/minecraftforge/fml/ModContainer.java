package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;

/** Stand-in for Forge's ModContainer: one loaded mod and the info it declares. */
public class ModContainer {
    private final String modId;
    private final IModInfo modInfo;

    public ModContainer(String modId, String displayName, String version) {
        this.modId = modId;
        this.modInfo = new IModInfo(displayName, version);
    }

    public String getModId() {
        return modId;
    }

    public IModInfo getModInfo() {
        return modInfo;
    }
}
