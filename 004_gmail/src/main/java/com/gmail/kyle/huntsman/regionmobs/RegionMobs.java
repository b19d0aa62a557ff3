/*
 * Plugin entry point that keeps the neutralized region names under "Regions" in the plugin config
 * and shares them with the command executor and the event listener through getRegionList and
 * setRegionList. On enable it optionally starts the updater, registers the listener and the "rm"
 * executor, then saves the config. On disable it saves again.
 */
package com.gmail.kyle.huntsman.regionmobs;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import net.gravitydevelopment.updater.Updater;

public class RegionMobs extends JavaPlugin
{
	private boolean checkForUpdates;
	
	@Override
	public void onEnable()	//Called on server start and on server reload
	{
		this.checkForUpdates = this.getConfig().getBoolean("CheckForUpdates");
		if (this.checkForUpdates)
		{
            new Updater(this, this.getName().toLowerCase(), this.getFile(), Updater.UpdateType.DEFAULT, true);
		}
        this.getServer().getPluginManager().registerEvents(new RegionMobsListener(this), this);
        this.getCommand("rm").setExecutor(new RegionMobsExecutor(this));
        this.getConfig().options().copyDefaults(false);
        this.saveConfig();
	}
	
	@Override
	public void onDisable()	//Called on server shutdown and on server reload
	{
		super.onDisable();
		this.saveConfig();
	}
	
	public List<String> getRegionList()
	{
		return this.getConfig().getStringList("Regions");
	}
	
	/**
	 * Only changes the in-memory config; the list reaches disk when saveConfig runs, as in
	 * onDisable.
	 */
	public void setRegionList(List<String> regionList)
	{
		this.getConfig().set("Regions", regionList);
	}
}
