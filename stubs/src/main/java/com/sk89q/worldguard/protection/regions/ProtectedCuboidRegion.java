// Stand-in for WorldGuard: a box-shaped region between two corner blocks, both included.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.Vector;

public class ProtectedCuboidRegion {
    private final String id;
    private final Vector min;
    private final Vector max;

    public ProtectedCuboidRegion(String id, Vector min, Vector max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }

    public String getId() {
        return id;
    }

    /**
     * x 10.5 is outside max 10 here; WorldGuard counts the whole block.
     */
    public boolean contains(Vector point) {
        return point.getX() >= min.getX() && point.getX() <= max.getX() && point.getY() >= min.getY()
                && point.getY() <= max.getY() && point.getZ() >= min.getZ() && point.getZ() <= max.getZ();
    }
}
