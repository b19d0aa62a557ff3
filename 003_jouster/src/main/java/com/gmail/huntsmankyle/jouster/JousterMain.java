/*
 * Plugin entry point: enabling it builds the listener, which registers itself and creates the
 * manager.
 */
package com.gmail.huntsmankyle.jouster;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class JousterMain extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		new JoustListener(this);
	}
	
	@Override
	public void onDisable() {
		super.onDisable();
	}
}
