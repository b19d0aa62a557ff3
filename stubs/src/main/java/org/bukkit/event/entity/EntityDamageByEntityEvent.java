// Stand-in for the Bukkit server API: one entity hurts another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Listeners cannot change the damage here, unlike Bukkit's setDamage.
 */
public class EntityDamageByEntityEvent extends EntityEvent {
    private final Entity damager;
    private final double damage;
    private boolean cancelled = false;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee, double damage) {
        super(damagee);
        this.damager = damager;
        this.damage = damage;
    }

    public Entity getDamager() {
        return damager;
    }

    public double getDamage() {
        return damage;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
