/*
 * Checks, in a temporary game folder, which files ExampleMod's pre-initialisation copies out of
 * config/weltaVel. Each test seeds files with write, runs launch to load ExampleMod and send it
 * pre-initialisation with <game>/config, then checks the results with read. The TemporaryFolder
 * rule gives every test a fresh empty folder, so no files or marker carry over between tests.
 */
package com.weltaVel.weltaVelMod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraftforge.fml.common.StandInLoader;

public class ExampleModTest {
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    private static void launch(File gameFolder) throws Exception {
        StandInLoader.main(new String[] {gameFolder.getPath(), ExampleMod.class.getName()});
    }

    private static void write(Path file, String text) throws Exception {
        // Files.write does not create parent folders, so weltaVel/sub must exist before b.cfg is
        // written.
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    @Test
    public void firstLaunchCopiesDefaultsAndLaterLaunchCopiesNothing() throws Exception {
        Path game = temporaryFolder.getRoot().toPath();
        Path config = game.resolve("config");
        write(config.resolve("weltaVel/a.cfg"), "default a");
        write(config.resolve("weltaVel/sub/b.cfg"), "default b");
        write(config.resolve("weltaVel/minecraft_options/options.txt"), "options");
        write(config.resolve("weltaVel/minecraft_options/optionsof.txt"), "optionsof");
        // A user copy of a.cfg already exists, so the first launch must overwrite it with the
        // default.
        write(config.resolve("a.cfg"), "user a");

        launch(game.toFile());

        assertEquals("default a", read(config.resolve("a.cfg")));
        assertEquals("default b", read(config.resolve("sub/b.cfg")));
        assertEquals("options", read(game.resolve("options.txt")));
        assertEquals("optionsof", read(game.resolve("optionsof.txt")));
        // Files under minecraft_options land in the game folder itself, not in
        // config/minecraft_options.
        assertFalse(Files.exists(config.resolve("minecraft_options")));
        assertTrue(Files.exists(config.resolve("has_run_before.txt")));

        // With the marker left by the first launch, this changed default must not reach
        // config/a.cfg.
        write(config.resolve("weltaVel/a.cfg"), "changed a");
        launch(game.toFile());

        assertEquals("default a", read(config.resolve("a.cfg")));
    }

    @Test
    public void launchWithoutDefaultFolderStillMakesMarker() throws Exception {
        File game = temporaryFolder.getRoot();

        // No config/weltaVel folder exists here; launch only creates config itself.
        launch(game);

        assertTrue(new File(game, "config/has_run_before.txt").exists());
    }
}
