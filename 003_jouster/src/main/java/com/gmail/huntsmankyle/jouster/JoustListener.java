/*
 * Enforces jousting rules from Bukkit events. A player who enters any vehicle is registered as a
 * jouster through JoustManager, and leaving the vehicle unregisters them. Damage between two
 * registered players adds to the victim's running total. When that total reaches the manager's
 * cap, the victim is ejected and unregistered.
 */
package com.gmail.huntsmankyle.jouster;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

public class JoustListener implements Listener {

	private JousterMain plugin;
	private JoustManager jManager;
	
	public JoustListener(JousterMain instance) {
		this.plugin = instance;
		instance.getServer().getPluginManager().registerEvents(this, plugin);
		// The manager keeps its entries in a static map, so every manager instance shares the same
		// jousters.
		this.jManager = new JoustManager(instance.getConfig());
	}
	
	@EventHandler
	public void onPlayerHit(final EntityDamageByEntityEvent event) {
		//Ensure the event is between 2 players
		if(!(event.getEntity().getType() == EntityType.PLAYER && event.getDamager().getType() == EntityType.PLAYER)) {
			// Damage from projectiles, mobs or the environment never counts toward a joust.
			return;
		}
		Player pVictim = (Player)event.getEntity();
		Player pHitman = (Player)event.getDamager();
		
		//Ensure they are jousting
		if(jManager.isPlayersJousting(pVictim, pHitman) == false) {
			return;
		}
		
		Jouster jVictim = jManager.getJouster(pVictim);
		int damageCap = jManager.getDamageCap();
		double damage = event.getDamage();
		double oldDamageCount = jVictim.getDamageCount();
		double newDamageCount = oldDamageCount + damage;
		
		// With the cap at 6, a victim holding 4.0 who takes 2.5 reaches 6.5, so they are unhorsed.
		// Removing the entry drops the total, so the next mount starts again at zero.
		if(newDamageCount >= damageCap) {
			jVictim.ejectJouster();
			jManager.removeJouster(pVictim);
		}else{
			jVictim.setDamageCount(newDamageCount);
		}	
	}
	
	@EventHandler
	public void onPlayerEnterVehicle(final VehicleEnterEvent event) {
		if(event.getEntered().getType() == EntityType.PLAYER) {
			Player player = (Player)event.getEntered();
			// This replaces any earlier entry for the same name and resets its damage to zero.
			jManager.addJouster(player);
			
		}
	}
	
	@EventHandler
	public void onPlayerExitVehicle(final VehicleExitEvent event) {
		if(event.getExited().getType() == EntityType.PLAYER) {
			Player player = (Player)event.getExited();
			jManager.removeJouster(player);
		}
	}
	
	@EventHandler
	public void onVehicleDeath(final EntityDeathEvent event) {
		Entity animal = event.getEntity();
		// A dead entity with a player passenger, not only a mount, reaches here; a jouster rider
		// is ejected but the entry stays until the exit event removes it.
		if(animal.isEmpty() == false && animal.getPassenger().getType() == EntityType.PLAYER) {
			Player player = (Player)animal.getPassenger();
			Jouster jouster = this.jManager.getJouster(player);
			if(jouster != null) {
				jouster.ejectJouster();
			}
		}
	}
	
}
