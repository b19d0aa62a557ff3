// Stand-in for the Bukkit server API: an entity mounts a vehicle.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Has no vehicle and cannot be cancelled, unlike Bukkit's.
 */
public class VehicleEnterEvent extends Event {
    private final Entity entered;

    public VehicleEnterEvent(Entity entered) {
        this.entered = entered;
    }

    public Entity getEntered() {
        return entered;
    }
}
