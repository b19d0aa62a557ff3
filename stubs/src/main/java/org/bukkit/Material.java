// Stand-in for the Bukkit server API: the kinds of blocks and items the plug-ins name.
package org.bukkit;

public enum Material {
    AIR, CAKE_BLOCK, IRON_INGOT, SHEARS, STICK
}
