package net.minecraftforge.forgespi.language;

/** Stand-in for Forge's IModInfo: the display name and version a mod declares. */
public record IModInfo(String getDisplayName, String getVersion) {
}
