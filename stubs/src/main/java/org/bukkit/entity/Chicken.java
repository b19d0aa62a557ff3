// Stand-in for the Bukkit server API: a chicken.
package org.bukkit.entity;

import org.bukkit.Location;

public class Chicken extends LivingEntity {
    public Chicken(Location location) {
        super(EntityType.CHICKEN, location);
    }
}
