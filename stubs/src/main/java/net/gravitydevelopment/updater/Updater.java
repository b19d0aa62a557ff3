// Stand-in for the plug-ins' auto-updater. The newest release of a project (its id or slug) is
// described in <source>/<project>.yml by its version and its file, relative to that description;
// the source is the system property updater.source, a file: or http://localhost URL. A release
// whose version differs from the plug-in's is downloaded into <plugins folder>/update/, under the
// name of the plug-in's file.
package net.gravitydevelopment.updater;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Updater {
    public enum UpdateType {
        DEFAULT
    }

    public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
        this(plugin, String.valueOf(id), file, type, announce);
    }

    /**
     * Checks and downloads at once, inside the constructor; the library's Updater does this on a
     * thread of its own.
     */
    public Updater(JavaPlugin plugin, String slug, File file, UpdateType type, boolean announce) {
        // The library asks its own update server and reads no such property; here, without it,
        // nothing is checked.
        String source = System.getProperty("updater.source");
        if (source == null) {
            plugin.getLogger().warning("No update source is set (updater.source); the update check is skipped");
            return;
        }
        try {
            URL release = new URL(new URL(source.endsWith("/") ? source : source + "/"), slug + ".yml");
            Map<?, ?> latest;
            try (InputStream in = release.openStream()) {
                latest = new Yaml().load(in);
            }
            String version = String.valueOf(latest.get("version"));
            if (version.equals(plugin.getDescription().getVersion())) {
                if (announce)
                    plugin.getLogger().info(plugin.getName() + " is up to date (" + version + ")");
                return;
            }
            File updateFolder = new File(plugin.getDataFolder().getParentFile(), "update");
            updateFolder.mkdirs();
            try (InputStream in = new URL(release, String.valueOf(latest.get("file"))).openStream()) {
                Files.copy(in, new File(updateFolder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            if (announce)
                plugin.getLogger().info("Downloaded " + plugin.getName() + " " + version + " into " + updateFolder);
        } catch (IOException | RuntimeException e) {
            plugin.getLogger().warning("Could not read the update source " + source + ": " + e);
        }
    }
}
