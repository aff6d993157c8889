// Stand-in for Forge on Minecraft 1.8.9: only the members that the mod uses. Not Forge's code.
package net.minecraftforge.fml.common.event;

import java.io.File;

/** The pre-initialisation event, sent to each mod before the game loads its content. */
public class FMLPreInitializationEvent {
    private final File modConfigurationDirectory;

    public FMLPreInitializationEvent(File modConfigurationDirectory) {
        this.modConfigurationDirectory = modConfigurationDirectory;
    }

    /** The game's config folder, {@code <game folder>/config}. */
    public File getModConfigurationDirectory() {
        return modConfigurationDirectory;
    }
}
