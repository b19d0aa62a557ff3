// Stand-in for the Bukkit server API: a world of entities and blocks (air unless set). Explosions
// and sounds are only recorded, so that a run or a test can read them back.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    public final List<List<Object>> explosions = new ArrayList<List<Object>>();
    public final List<List<Object>> sounds = new ArrayList<List<Object>>();
    private final List<Entity> entities = new ArrayList<Entity>();
    private final Map<String, Block> blocks = new HashMap<String, Block>();

    public World() {
        Bukkit.getServer().getWorlds().add(this);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
        ArrayList<T> found = new ArrayList<T>();
        for (Entity entity : entities)
            if (cls.isInstance(entity))
                found.add(cls.cast(entity));
        return found;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(new Location(this, x, y, z)));
    }

    /**
     * Only records the blast and returns true; a Bukkit world really explodes and breaks blocks.
     */
    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        return explosions.add(Arrays.<Object>asList(x, y, z, power, setFire, breakBlocks));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(Arrays.<Object>asList(location, sound, volume, pitch));
    }
}
