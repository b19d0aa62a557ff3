// Stand-in for WorldGuard: the door to the WorldGuard plug-in of the server.
package com.sk89q.worldguard.bukkit;

public final class WGBukkit {
    private static final WorldGuardPlugin plugin = new WorldGuardPlugin();

    private WGBukkit() {
    }

    public static WorldGuardPlugin getPlugin() {
        return plugin;
    }
}
