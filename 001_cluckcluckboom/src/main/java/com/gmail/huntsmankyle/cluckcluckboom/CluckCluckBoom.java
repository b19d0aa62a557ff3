/*
 * Main plugin class: enabling stores the instance statically, builds the listener and command
 * executor, merges default config values, removes the CheckForUpdates key, saves, and starts the
 * updater only when AutoUpdate is true. The getters read the config on each call, so values set by
 * the autoupdate command apply at once.
 */
package com.gmail.huntsmankyle.cluckcluckboom;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import net.gravitydevelopment.updater.Updater;

public class CluckCluckBoom extends JavaPlugin implements Listener {
	public static CluckCluckBoom instance;
	public void onEnable() {
		instance = this;
		
		new BoomListener(this);
		new BoomExecutor(this);
		
		getConfig().options().copyDefaults(true);
		
		if (getConfig().contains("CheckForUpdates")) {
			// Setting a path to null removes that key, so the saved file no longer carries it.
			getConfig().set("CheckForUpdates", null);
		}
		
		saveConfig();
		
		if (getAutoUpdate()) {
			new Updater(this, 50791,
					this.getFile(), Updater.UpdateType.DEFAULT, false); 
		}
		
	}
	
	public void onDisable() {
		instance = null;
		reloadConfig();
		saveConfig();
	}
		
	public static CluckCluckBoom getInstance() {
		return instance;
	}
	
	/* Config getters, public so other plugins can read the values as well
	 */
	public int getPower() {
		return this.getConfig().getInt("Power");
	}
	
	public boolean getTerrainDamage() {
		return this.getConfig().getBoolean("TerrainDamage");
	}
	
	public int getDistance() {
		return this.getConfig().getInt("Distance");
	}
	
	public double getSneakChance() {
		return this.getConfig().getDouble("SneakChance");
	}
	
	public double getChance() {
		return this.getConfig().getDouble("Chance");
	}
	
	public double getSprintChance() {
		return this.getConfig().getDouble("SprintChance");
	}
	
	public boolean getAutoUpdate() {
		return this.getConfig().getBoolean("AutoUpdate");
	}
	
	/*
	 * Used by the autoupdate command
	 * to set the config's AutoUpdate value
	 */
	public void setAutoUpdate(boolean argState) {
		// Saved at once because onDisable reloads from disk before saving, which would discard an
		// unsaved change.
		getConfig().set("AutoUpdate", argState);
		saveConfig();
	}
	
	
}
