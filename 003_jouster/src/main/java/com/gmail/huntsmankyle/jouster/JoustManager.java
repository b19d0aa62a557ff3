package com.gmail.huntsmankyle.jouster;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class JoustManager {

	private FileConfiguration config;

	
	/**
	 * Static, so every manager shares one map keyed by player name; adding the same name again
	 * replaces the old entry and resets its damage count.
	 */
	public static Map<String, Jouster> jousters = new HashMap<String, Jouster>();
	
	
	public JoustManager(FileConfiguration argConfig) {
		this.config = argConfig;
	}
	
	
	//Damage a jouster can take before being unhorsed
	public int getDamageCap() {return 6;}
	
	
	//Check if the player is
	//currently riding a mount.
	public boolean isPlayerJouster(Player player){
		String playerName = player.getName();
		if(jousters.containsKey(playerName)) {
			return true;
		}
		return false;
	}
	
	//Check if the two players are jousters
	public boolean isPlayersJousting(Player player1, Player player2) {
		if(isPlayerJouster(player1) && isPlayerJouster(player2)) {
			return true;
		}
		return false;
	}
	
	//Get the jouster entry for a player
	public Jouster getJouster(Player player) {
		String playerName = player.getName();
		return jousters.get(playerName);
	}
	
	//Add a player to the list of players
	public void addJouster(Player player) {
		String playerName = player.getName();
		jousters.put(playerName, new Jouster(player));
	}
	
	
	/**
	 * Removing a name that is not present leaves the map unchanged.
	 */
	public void removeJouster(Player player) {
		String playerName = player.getName();
		jousters.remove(playerName);
	}
	
	
}
