// Stand-in for the Bukkit server API: the base class of a plug-in, with its description, data
// folder, commands and config. The config is <data folder>/config.yml, with the config.yml that
// the plug-in bundles as its defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Keeps a plug-in's description, data folder, commands and lazily loaded config, all set up by
 * init.
 */
public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private Server server = null;
    private PluginDescriptionFile description = null;
    private File dataFolder = null;
    private File file = null;
    private URLClassLoader loader = null;
    private FileConfiguration config = null;
    private boolean enabled = false;

    /**
     * Called by the plugin manager once the main class is created.
     */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder, File file, URLClassLoader loader) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
        this.loader = loader;
        description.getCommands().forEach((name, properties) -> commands.put(name, new PluginCommand(name, (String) properties.get("usage"))));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Runs onEnable or onDisable on every call, even when the state is unchanged, unlike Bukkit,
     * which acts only on a change.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled)
            onEnable();
        else
            onDisable();
    }

    public final Server getServer() {
        return server;
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public final String getName() {
        return description.getName();
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    protected final File getFile() {
        return file;
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    /**
     * Null for a command that plugin.yml does not declare.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        File configFile = new File(dataFolder, "config.yml");
        URL defaults = loader.findResource("config.yml");
        try {
            if (configFile.exists())
                config.load(configFile.toURI().toURL());
            if (defaults != null) {
                FileConfiguration defaultConfig = new FileConfiguration();
                defaultConfig.load(defaults);
                config.setDefaults(defaultConfig);
            }
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not load " + configFile, e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config to " + dataFolder, e);
        }
    }
}
