// Stand-in for WorldGuard: keeps the regions of each world.
package com.sk89q.worldguard.bukkit;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.World;

import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuardPlugin {
    private final Map<World, RegionManager> regionManagers = new WeakHashMap<World, RegionManager>();

    public RegionManager getRegionManager(World world) {
        return regionManagers.computeIfAbsent(world, key -> new RegionManager());
    }
}
