/*
 * Stops monsters from targeting players while either the monster or the player stands in a region
 * named in the plugin's "Regions" config list, using WorldGuard to find the regions at a block
 * position. A player who hits a monster is recorded as that monster's only allowed target, which
 * lets the fight go on inside safe zones and blocks the monster from turning on anyone else.
 * Records are dropped when the monster dies or the recorded player dies.
 */
package com.gmail.huntsmankyle.regionmobs;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WGBukkit;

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

public class NeutralListener implements Listener {
    private RegionMobs plugin;
    /**
     * Maps each monster to the last player who damaged it; a later hit by another player
     * overwrites the entry, so one player at most is tracked per monster.
     */
    private Map<Entity, Player> monstersTargetingPlayers = new HashMap<Entity, Player>(); // <Monster, Player>

    public NeutralListener(RegionMobs argPlugin) {
        plugin = argPlugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onMobTarget(EntityTargetEvent event) {
        // Non-monster entities and non-player targets fall through untouched, so those events
        // proceed as normal.
        if (event.getEntity() instanceof Monster) {
            Entity monster = event.getEntity();
            if (event.getTarget() instanceof Player) {
                Player player = (Player) event.getTarget();
                // A recorded monster skips both safe-zone checks: it may target its recorded
                // player anywhere, and any other player target is cancelled, even outside safe
                // zones.
                if (monstersTargetingPlayers.containsKey(monster)) {
                    if (monstersTargetingPlayers.get(monster) != player) {
                        event.setCancelled(true);
                        return;
                    }
                } else {
                    // Check if the monster targeting the player is in a safe zone
                    if (isMonsterInSafeZone(monster)) {
                        event.setCancelled(true);
                        return;
                    } else {
                        // Check if the player is in a safe zone
                        if (isPlayerInSafeZone(player)) {
                            event.setCancelled(true);
                            return;
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerAttackMob(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player) {
            Player player = (Player) event.getDamager();
            if (event.getEntity() instanceof Monster) {
                Entity monster = event.getEntity();
                // Only direct player hits are seen here; damage from a projectile has the
                // projectile as damager, so it records nothing.
                monstersTargetingPlayers.put(monster, player);
            }
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // A dead monster loses its entry; otherwise, if the dead entity is a recorded player,
        // every entry pointing to that player is removed so those monsters fall back to the
        // safe-zone rules.
        if (monstersTargetingPlayers.containsKey(entity)) {
            monstersTargetingPlayers.remove(entity);
        } else if (monstersTargetingPlayers.values().contains(entity)) {
            // Handle death of players attacking mobs
            monstersTargetingPlayers.values().removeAll(Collections.singleton(entity));
        }
    }

    /*
     * Check if the monster is in one of the regions defined by the user that should be safe
     */
    private boolean isMonsterInSafeZone(Entity monster) {
        // Block coordinates give WorldGuard an integer position to test against region bounds.
        Vector monsterVector = new Vector(monster.getLocation().getBlockX(),
                                          monster.getLocation().getBlockY(),
                                          monster.getLocation().getBlockZ());

        List<String> regionSet = WGBukkit.getPlugin().getRegionManager(monster.getWorld()).getApplicableRegionsIDs(monsterVector);

        // Configured names are compared ignoring case, so a stored "spawn" matches a region ID
        // "Spawn"; an empty config list or no regions at the position gives false.
        for (String regionInList : plugin.getRegionList()) {
            for (String region : regionSet) {
                if (region.equalsIgnoreCase(regionInList)) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * Check if the player is in one of the regions defined by the user that should be safe
     */
    private boolean isPlayerInSafeZone(Player player) {
        // Same lookup as the monster check, done at the player's block position in the player's
        // own world.
        Vector playerVector = new Vector(
                player.getLocation().getBlockX(),
                player.getLocation().getBlockY(),
                player.getLocation().getBlockZ());

        List<String> regionSet = WGBukkit.getPlugin().getRegionManager(player.getWorld()).getApplicableRegionsIDs(playerVector);

        for (String regionInList : plugin.getRegionList()) {
            for (String region : regionSet) {
                if (region.equalsIgnoreCase(regionInList)) {
                    return true;
                }
            }
        }
        return false;
    }

}
