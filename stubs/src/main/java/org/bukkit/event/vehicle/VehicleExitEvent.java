// Stand-in for the Bukkit server API: an entity leaves a vehicle.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Has no vehicle and cannot be cancelled, unlike Bukkit's.
 */
public class VehicleExitEvent extends Event {
    private final Entity exited;

    public VehicleExitEvent(Entity exited) {
        this.exited = exited;
    }

    public Entity getExited() {
        return exited;
    }
}
