// Stand-in for the Bukkit server API: an entity with health, which dies when it reaches zero.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class LivingEntity extends Entity {
    private double health = 20;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        if (health > 0 && (health -= amount) <= 0) {
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
            remove();
        }
    }

    /**
     * Asks the listeners first; a cancelled hit does no damage.
     */
    public void damage(double amount, Entity source) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(source, this, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled())
            damage(event.getDamage());
    }
}
