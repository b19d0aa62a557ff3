/*
 * Makes an item named "lance" (any case) a weapon that deals no damage. On a lance hit, the
 * original damage is cancelled and replaced by a zero-damage hit. When both players count as
 * jousting per PlayerManager, the victim is also thrown from their vehicle. A left-click with the
 * lance extends its reach: living entities near the player's line of sight take a zero-damage hit
 * attributed to the player.
 */
package com.gmail.huntsmankyle.jouster;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class JoustListener implements Listener
{
	
	private final Jouster plugin;
	
	public JoustListener(Jouster argPlugin)
	{
		plugin = argPlugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerHit(EntityDamageByEntityEvent event)
	{
		// Only direct hits by a player are handled; other damagers leave the event untouched.
		if(event.getDamager().getType() == EntityType.PLAYER)
		{
			Player attacker = (Player) event.getDamager();
			
			// Each guard returns early, so an item without a custom name keeps normal damage.
			if(!attacker.getItemInHand().hasItemMeta())
				return;
			
			if(!attacker.getItemInHand().getItemMeta().hasDisplayName())
				return;
			
			// Only the display name is matched, so any item renamed "Lance" counts, not just the
			// crafted one.
			if(attacker.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("lance"))
			{
				if(event.getEntityType() == EntityType.PLAYER)
				{
					Player victim = (Player)event.getEntity();
					// isPlayerJousting requires being inside a vehicle, so getVehicle is non-null
					// in this branch.
					if(PlayerManager.getInstance().arePlayersJousting(victim, attacker))
					{
						victim.damage(0.0);
						victim.getVehicle().eject();
						event.setCancelled(true);
					}
					else
					{
						victim.damage(0.0);
						event.setCancelled(true);
					}
				}
				else if(event.getEntity() instanceof LivingEntity)
				{
					LivingEntity livingThing = (LivingEntity)event.getEntity();
					livingThing.damage(0.0);
					event.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void onPlayerSwingLance(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		
		if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
		{
			if(event.getItem() == null)
				return;
			
			if(!event.getItem().hasItemMeta())
				return;
			
			if(!event.getItem().getItemMeta().hasDisplayName())
				return;
			
			if(!event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("lance"))
				return;
			
			// The sight line reaches up to 6 blocks, and the entity search is a box extending 6
			// blocks along each axis.
			int range = 6;
			// A null transparency set makes only air transparent, so the sight line stops at the
			// first solid block.
			Block[] blocks = player.getLineOfSight(null, range).toArray(new Block[0]);
			List<Entity> nearbyEntities = player.getNearbyEntities(range, range, range);
			
			// Hit every living entity close to a block along the player's line of sight.
			for(Block block : blocks)
			{
				for(Entity entity : nearbyEntities)
				{
					if(entity instanceof LivingEntity)
					{
						LivingEntity livingThing = (LivingEntity)entity;
						// A squared distance under 4.0 means within 2 blocks of the block's
						// location. An entity near three sight-line blocks is hit three times.
						if(entity.getLocation().distanceSquared(block.getLocation()) < 4.0)
							livingThing.damage(0.0, player);
					}
				}
			}
		}
	}
}
