// Stand-in for the Bukkit server API: an entity in a world, which may carry a passenger.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

/**
 * An entity in a world, linked both ways to its passenger and vehicle.
 */
public class Entity {
    private final EntityType type;
    private final Location location;
    private Entity passenger = null;
    private Entity vehicle = null;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }

    /**
     * The other entities of the world within x, y and z blocks along each axis.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<Entity>();
        for (Entity entity : getWorld().getEntities()) {
            Location other = entity.getLocation();
            if (entity != this && Math.abs(other.getX() - location.getX()) <= x
                    && Math.abs(other.getY() - location.getY()) <= y && Math.abs(other.getZ() - location.getZ()) <= z)
                nearby.add(entity);
        }
        return nearby;
    }

    public Entity getPassenger() {
        return passenger;
    }

    public boolean isEmpty() {
        return passenger == null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    /**
     * Always returns true and mounts whatever the listeners do, unlike Bukkit, whose enter event
     * can be cancelled.
     */
    public boolean setPassenger(Entity entity) {
        Bukkit.getPluginManager().callEvent(new VehicleEnterEvent(entity));
        passenger = entity;
        entity.vehicle = this;
        return true;
    }

    public boolean eject() {
        if (passenger == null)
            return false;
        Bukkit.getPluginManager().callEvent(new VehicleExitEvent(passenger));
        passenger.vehicle = null;
        passenger = null;
        return true;
    }
}
