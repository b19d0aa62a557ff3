/*
 * Cancels monster targeting around neutralized regions, with an exception for monsters a player
 * has hit. When a player damages a monster, the pair is recorded in a map. While recorded, that
 * monster may target that player even inside a safe zone, but no other player. An unrecorded
 * monster cannot target a player while either of them stands in a listed region. Death events
 * clear the entries of dead monsters and dead players.
 */
package com.gmail.kyle.huntsman.regionmobs;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;

public class RegionMobsListener implements Listener
{
	private RegionMobs plugin;
	
	//Used to keep track of monsters targeting players
	private Map<Entity, Player> monstersTargetingPlayers = new HashMap<Entity, Player>();
	
	public RegionMobsListener(RegionMobs instance)
	{
		this.plugin = instance;
	}
	
	@EventHandler
	public void onMobTarget(EntityTargetEvent event)
	{
		// Non-monster entities and non-player targets pass through unchanged.
		if (event.getEntity() instanceof Monster)
		{
			Entity monster = event.getEntity();
			
			if (event.getTarget() instanceof Player)
			{
				Player player = (Player)event.getTarget();
				
				if (this.monstersTargetingPlayers.containsKey(monster))	//If mob is already targeting a player
				{
					// The comparison is by reference, so the target must be the same Player object
					// that was stored.
					if (this.monstersTargetingPlayers.get(monster) != player)	//If targeted player is not the previously targeted player
					{
						event.setCancelled(true);
						return;
					}
				}
				else	//Mob isn't targeting a player
				{
					// The monster's position is checked first, then the player's; a match at
					// either position cancels the target.
					if (this.isMonsterInSafeZone(monster))	//If mob is in a safezone
					{
						event.setCancelled(true);
						return;
					}
					if (this.isPlayerInSafeZone(player))	//If player is in a safezone
					{
						event.setCancelled(true);
						return;
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerAttackMob(EntityDamageByEntityEvent event)
	{
		if (event.getDamager() instanceof Player)
		{
			Player player = (Player)event.getDamager();
			if (event.getEntity() instanceof Monster)
			{
				Entity monster = event.getEntity();
				// put overwrites the entry. If player A hits a zombie and then player B hits it,
				// the zombie may afterwards target only B.
				this.monstersTargetingPlayers.put(monster, player);
			}
		}
	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event)
	{
		LivingEntity entity = event.getEntity();
		// A dead monster is removed by key. A dead player is instead removed as a value through
		// the map's values view, which drops every monster entry pointing at that player. Those
		// monsters then fall back to the safe-zone rules.
		if (this.monstersTargetingPlayers.containsKey(entity))	//If a mob is being targeted
		{
			this.monstersTargetingPlayers.remove(entity);	//Mob died so stop targeting
		}
		else if (this.monstersTargetingPlayers.values().contains(entity))	//If dead entity was a player targeted by a mob
		{
			this.monstersTargetingPlayers.values().removeAll(Collections.singleton(entity));	//Remove references to player so he/she isn't targeted
		}
	}
	
	private boolean isMonsterInSafeZone(Entity monster)
	{
		WorldGuardPlugin worldGuard = WGBukkit.getPlugin();
		RegionManager regionManager = worldGuard.getRegionManager(monster.getWorld());
		// Gets the IDs of regions containing the monster's block position and compares each with
		// every stored name, ignoring case. It returns true on the first match and false if either
		// list is empty.
		List<String> regionSet = regionManager.getApplicableRegionsIDs(new Vector(monster.getLocation().getBlockX(), monster.getLocation().getBlockY(), monster.getLocation().getBlockZ()));
		for (String regionInList : this.plugin.getRegionList())
		{
			for (String region : regionSet)
			{
				if (region.equalsIgnoreCase(regionInList))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	private boolean isPlayerInSafeZone(Player player)
	{
		WorldGuardPlugin worldGuard = WGBukkit.getPlugin();
		RegionManager regionManager = worldGuard.getRegionManager(player.getWorld());
		// Same lookup as isMonsterInSafeZone, but at the player's block position.
		List<String> regionSet = regionManager.getApplicableRegionsIDs(new Vector(player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ()));
		for (String regionInList : this.plugin.getRegionList())
		{
			for (String region : regionSet)
			{
				if (region.equalsIgnoreCase(regionInList))
				{
					return true;
				}
			}
		}
		return false;
	}
}
