package com.gmail.huntsmankyle.cluckcluckboom;

import java.util.Collection;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class BoomListener implements Listener {
	
	private CluckCluckBoom plugin;
	
	public BoomListener(CluckCluckBoom argPlugin) {
		this.plugin = argPlugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler 
	public void chickenNearPlayer(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Collection<Chicken> chickens = player.getWorld().getEntitiesByClass(Chicken.class);
		
		// Every chicken in the whole world is checked, and the roll repeats on each move event
		// while in range.
		for (Chicken chicken : chickens ) { 
			// Squared distances are compared, so the radius is squared too; a Distance of 5 means
			// 25.
			if (player.getLocation().distanceSquared(chicken.getLocation()) 
					< Math.pow(plugin.getDistance(), 2)) {
				//if within the configured distance, chance of explosion(customizable in config)
				if (player.isSneaking()) {
					//if sneaking, sneak chance, else if sprinting, sprint chance else normal chance
					if (doesChickenExplode(plugin.getSneakChance())) {
						makeChickenExplode(player, chicken);
					}
					// A sneaking player rolls only SneakChance, never the normal chance as well.
					continue;//save ourselves a few calculations
				}
				else if (player.isSprinting()) {
					if (doesChickenExplode(plugin.getSprintChance())) {
						makeChickenExplode(player, chicken);
					}
					continue;
				}
				if (doesChickenExplode(plugin.getChance())) {
					makeChickenExplode(player, chicken);
				}
			}
		}
	}
	
	
	@EventHandler
	public void onChickenDiffuse(PlayerInteractEntityEvent event) {
		if (!(event.getRightClicked() instanceof Chicken)) {//exits onChickenDiffuse if not a Chicken
			return;
		}
		Player player = event.getPlayer();
		if (player.getItemInHand().getType() != Material.SHEARS) { 
			return; // quit if player isn't holding shears
		}
		Entity chicken = event.getRightClicked();
		Location chickLoc = chicken.getLocation();
		player.getWorld().playSound(player.getLocation(), Sound.SHEEP_SHEAR, 1, 1);
		
		// The cake replaces whatever block stands at the chicken's feet.
		chickLoc.getBlock().setType(Material.CAKE_BLOCK);
		chicken.remove();
		
		
	}

	public boolean doesChickenExplode(double chance) {
		Random rand  = new Random();
		/* rand.nextInt(1000) gives [0,999]; the chance is a percentage,
		 * so scaling it by 10 compares it on the same range
		 */
		if (rand.nextInt(1000) < chance*10) {
			return true;
		}
		else {
			return false;
		}
	}
	public void makeChickenExplode(Player player, Chicken chicken) {
		Location chickLoc = chicken.getLocation();
		// The false argument means the blast never starts fires; block damage follows
		// TerrainDamage.
		player.getWorld().createExplosion(
				chickLoc.getX(), chickLoc.getY(), chickLoc.getZ(),
				plugin.getPower(), false, 
				plugin.getTerrainDamage());
	}
}
