// Stand-in for the Bukkit server API: a hostile mob; choosing a target asks the listeners first.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityTargetEvent;

public class Monster extends LivingEntity {
    private Entity target = null;

    public Monster(Location location) {
        super(EntityType.ZOMBIE, location);
    }

    public Entity getTarget() {
        return target;
    }

    public void setTarget(Entity target) {
        EntityTargetEvent event = new EntityTargetEvent(this, target);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled())
            this.target = target;
    }
}
