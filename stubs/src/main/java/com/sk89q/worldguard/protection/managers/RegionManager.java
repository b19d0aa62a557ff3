// Stand-in for WorldGuard: the regions defined in one world, by id ignoring case.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

public class RegionManager {
    private final Map<String, ProtectedCuboidRegion> regions = new LinkedHashMap<String, ProtectedCuboidRegion>();

    public void addRegion(ProtectedCuboidRegion region) {
        regions.put(region.getId().toLowerCase(), region);
    }

    public boolean hasRegion(String id) {
        return regions.containsKey(id.toLowerCase());
    }

    /**
     * The ids of the regions that hold the point.
     */
    public List<String> getApplicableRegionsIDs(Vector point) {
        List<String> ids = new ArrayList<String>();
        for (ProtectedCuboidRegion region : regions.values())
            if (region.contains(point))
                ids.add(region.getId());
        return ids;
    }
}
