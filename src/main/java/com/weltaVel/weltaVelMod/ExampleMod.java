/*
 * Copies a bundled set of default configuration files into the game's config folder, and two game
 * option files into the folder above it, once per installation. The single pre-initialization
 * handler first checks for a marker file. It then walks the default folder with a file visitor
 * that mirrors directories and copies files, leaving the minecraft_options subfolder out. Next it
 * copies that subfolder's two option files separately, and finally writes the marker. Progress is
 * printed to the console, and IOExceptions are caught and printed rather than thrown, so loading
 * continues.
 */
package com.weltaVel.weltaVelMod;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Forge entry point restricted to game version 1.8.9; MODID and VERSION feed this annotation, so
 * they must stay compile-time constants.
 */
@Mod(modid = ExampleMod.MODID, version = ExampleMod.VERSION, acceptedMinecraftVersions = "[1.8.9]")
public class ExampleMod {
    public static final String MODID = "weltavel";
    public static final String VERSION = "0.1";

    // Reads all the config files from a default directory and places them in the config folder.
    @Mod.EventHandler
    private void copyDefaultConfigs(FMLPreInitializationEvent event) {

        // If the file exists, then it's not the first run.
        File hasRunBeforeFile = new File(event.getModConfigurationDirectory(), "has_run_before.txt");
        // The marker is written only at the end of the handler, so deleting it, or a crash before
        // that point, makes the next launch copy everything again and overwrite existing files.
        if (hasRunBeforeFile.exists()) {
            System.out.println("Mod has run before, not copying files. Remove has_run_before.txt to force copying.");
            return;
        }

        // Default Config Folder
        File defaultConfigFolder = new File(event.getModConfigurationDirectory().getParent(), "config/weltaVel");

        // User's Config Folder
        File userConfigFolder = new File(event.getModConfigurationDirectory().getParent(), "config");

        System.out.println("Default config folder: " + defaultConfigFolder.getAbsolutePath());
        System.out.println("User config folder: " + userConfigFolder.getAbsolutePath());

        // Create User's Config Folder
        if (!userConfigFolder.exists()) {
            // Both folders hang off the parent of the mod configuration directory, so the default
            // folder is a subfolder of this target.
            userConfigFolder.mkdirs();
        }

        // Where we're going to copy from and where we're going to copy to.
        Path sourcePath = defaultConfigFolder.toPath();
        final Path targetPath = userConfigFolder.toPath();

        // Copies default config folder to user config folder, excluding the 'minecraft_options' folder.
        // This is because we want those files handled differently than the others.
        try {
            System.out.println("Starting to walk file tree. Source: " + sourcePath + ", Target: " + targetPath);

            // If the source folder is missing, SimpleFileVisitor's default visitFileFailed
            // rethrows, and the whole walk ends in the outer catch with nothing copied.
            Files.walkFileTree(sourcePath, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                    // The source folder sits inside the target folder, so paths map one level up.
                    // For example, config/weltaVel/foo/a.cfg is copied to
                    // config/foo/a.cfg.
                    Path relativeDir = sourcePath.relativize(dir);
                    // Only the top-level minecraft_options folder matches, since the relative path
                    // must equal that name exactly; for the source root itself the relative path
                    // is empty, so the root maps onto the target folder.
                    if (relativeDir.toString().equals("minecraft_options")) {
                        System.out.println("Skipping directory: " + dir);
                        return FileVisitResult.SKIP_SUBTREE;
                    }
                    Path targetDir = targetPath.resolve(relativeDir);
                    // Succeeds without change for directories that already exist; an IOException
                    // here is not caught locally and aborts the whole walk.
                    Files.createDirectories(targetDir);
                    System.out.println("Created directory: " + targetDir);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    Path relativeFile = sourcePath.relativize(file);
                    // Compares path text, so any file whose full path begins with the text of the
                    // minecraft_options folder path is left out.
                    if (file.toString().startsWith(sourcePath.resolve("minecraft_options").toString())) {
                        System.out.println("Skipping file: " + file);
                        return FileVisitResult.CONTINUE;
                    }
                    // Copy failures are caught per file, so one unreadable or locked file does not
                    // stop the rest of the walk.
                    try {
                        Path targetFile = targetPath.resolve(relativeFile);
                        // An existing user file with the same relative path is overwritten.
                        Files.copy(file, targetFile, StandardCopyOption.REPLACE_EXISTING);
                        System.out.println("Copied file: " + file + " to " + targetFile);
                    } catch (IOException e) {
                        System.err.println("Failed to copy default config to user config. Error occurred while processing file: " + file + ", Source: " + sourcePath + ", Target: " + targetPath + ". Error: " + e.getMessage());
                    }
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException e) {
            // Reached when the walk itself fails, for example on a missing source folder or a
            // directory that cannot be created; the handler still goes on to the option files and
            // the marker.
            e.printStackTrace();
        }

        // Declaring the paths for the source and target of the minecraft_options files.
        File optionsSource = new File(event.getModConfigurationDirectory().getParent(), "config/weltaVel/minecraft_options/options.txt");
        File optionsOfSource = new File(event.getModConfigurationDirectory().getParent(), "config/weltaVel/minecraft_options/optionsof.txt");
        // Both option files go to the parent of the mod configuration directory, one level above
        // the config folder, replacing whatever is there.
        File optionsTarget = new File(event.getModConfigurationDirectory().getParent(), "options.txt");
        File optionsOfTarget = new File(event.getModConfigurationDirectory().getParent(), "optionsof.txt");

        // Copying the 'minecraft_options' files to the game directory.
        try {
            System.out.println("Copying options.txt. Source: " + optionsSource + ", Target: " + optionsTarget);
            // Each option file has its own try, so a missing options.txt does not prevent
            // optionsof.txt from being copied.
            Files.copy(optionsSource.toPath(), optionsTarget.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("Successfully copied options.txt");
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Failed to copy options.txt. Source: " + optionsSource + ", Target: " + optionsTarget + ". Error: " + e.getMessage());
        }
        try {
            System.out.println("Copying optionsof.txt. Source: " + optionsOfSource + ", Target: " + optionsOfTarget);
            Files.copy(optionsOfSource.toPath(), optionsOfTarget.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("Successfully copied optionsOf.txt");
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Failed to copy optionsOf.txt. Source: " + optionsOfSource + ", Target: " + optionsOfTarget + ". Error: " + e.getMessage());
        }

        try {
            // The marker is created even if earlier copies failed, so a failed first run is not
            // retried unless the file is removed by hand.
            hasRunBeforeFile.createNewFile();
            System.out.println("Successfully created has_run_before.txt");
        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Failed to create has_run_before.txt. Error: " + e.getMessage());
        }

    }
}
