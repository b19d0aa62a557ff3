// Stand-in for the Bukkit server API: an online player. A player holds a permission only when op,
// and keeps the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final List<String> messages = new ArrayList<String>();
    private boolean op = false;
    private boolean sneaking = false;
    private boolean sprinting = false;
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    /**
     * Ignores the permission name; Bukkit also grants non-ops permissions that default to true.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    /**
     * The blocks along the player's facing from the eyes, up to maxDistance blocks away and up to
     * the first block that is not air; the plug-ins pass null for transparent, which means air.
     */
    public List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance) {
        List<Block> sight = new ArrayList<Block>();
        Location eye = getLocation();
        double yaw = Math.toRadians(eye.getYaw());
        double pitch = Math.toRadians(eye.getPitch());
        for (double step = 0; step <= maxDistance; step += 0.1) {
            Block block = new Location(getWorld(), eye.getX() - Math.sin(yaw) * Math.cos(pitch) * step,
                    eye.getY() + 1.62 - Math.sin(pitch) * step, eye.getZ() + Math.cos(yaw) * Math.cos(pitch) * step).getBlock();
            if (!sight.contains(block))
                sight.add(block);
            if (block.getType() != Material.AIR)
                break;
        }
        return sight;
    }
}
