// Stand-in for the Bukkit server API: the kinds of entities.
package org.bukkit.entity;

public enum EntityType {
    CHICKEN, HORSE, PLAYER, ZOMBIE
}
