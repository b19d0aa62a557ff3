package com.gmail.huntsmankyle.regionmobs;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import net.gravitydevelopment.updater.Updater;

/**
 * Plugin entry point. It wires up the listener and the /rm command, and keeps the safe-region list
 * in the config under "Regions".
 */
public class RegionMobs extends JavaPlugin {
    private static RegionMobs instance;

    @Override
    public void onEnable() {
        instance = this;

        // Register event listener
        new NeutralListener(this);

        // Register command executors
        new RegionMobsExecutor(this);

        // Create the jar's config file (if necessary)
        getConfig().options().copyDefaults(true);
        // This runs after the defaults are copied, so the old "CheckForUpdates" key is dropped
        // before saveConfig writes the file.
        updateConfig();
        saveConfig();

        if (getAutoUpdate())
            new Updater(this, 58849, this.getFile(), Updater.UpdateType.DEFAULT, false);
    }

    @Override
    public void onDisable() {
        super.onDisable();

        instance = null;
        saveConfig();
    }

    /*
     * Get the instance of the plugin
     */
    protected static RegionMobs getInstance() {
        return instance;
    }

    /*
     * Update the plugin's config (for plugin updates)
     */
    private void updateConfig() {
        // Drop the "CheckForUpdates" option; "AutoUpdate" is used instead
        if (getConfig().contains("CheckForUpdates")) {
            // Setting a key to null removes it from the config.
            getConfig().set("CheckForUpdates", null);
        }
    }

    /*
     * Get the configuration option to update
     * @return "True" if the plugin should update automatically, "False" otherwise
     */
    private boolean getAutoUpdate() {
        return getConfig().getBoolean("AutoUpdate");
    }

    /*
     * Get a list of the regions monsters shouldn't target
     * @return The list of regions
     */
    public List<String> getRegionList() {
        // Changes to the returned list are not saved until setRegionList is called.
        return getConfig().getStringList("Regions");
    }

    /*
     * Set the list of regions to an entirely new list
     * @param regionList - the new region list
     */
    public void setRegionList(List<String> regionList) {
        getConfig().set("Regions", regionList);
        saveConfig();
    }

}
