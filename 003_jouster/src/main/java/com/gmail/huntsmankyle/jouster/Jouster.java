/*
 * Holds one rider's name and damage total. The player and vehicle are fetched from Bukkit by name
 * on each call, not stored.
 */
package com.gmail.huntsmankyle.jouster;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Jouster {

	private String playerName;
	private double damageCount = 0;
	
	public Jouster (Player argPlayer){
		this.playerName = argPlayer.getName();
	}
	
	public Player getPlayer() {
		return Bukkit.getPlayer(this.playerName);
	}
	
	public String getPlayerName() {
		return this.playerName;
	}
	
	public Entity getVehicle() {
		return getPlayer().getVehicle();
	}
	
	public void setDamageCount(double damage) {
		this.damageCount = damage;
	}
	
	public double getDamageCount() {
		return this.damageCount;
	}
	
	public void ejectJouster() {
		// Ejecting acts on the vehicle, so it clears the mount's passenger.
		getPlayer().getVehicle().eject();
	}
}
