/*
 * Tests the RegionMobs plug-in, which controls monster targeting around WorldGuard regions that an
 * op has neutralized. Before each test, config.yml is seeded with an old key, the plug-in is
 * enabled on a fresh Server, and a region named Spawn is added to the World through WGBukkit.
 * Steve stands outside that region. Replies are compared with their ChatColor codes, and console
 * replies are read from standard output.
 */
package com.gmail.huntsmankyle.regionmobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

public class RegionMobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;
    private World world;
    private Player player;

    @Before
    public void enable() throws Exception {
        File config = new File(folder.getRoot(), "RegionMobs/config.yml");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), "CheckForUpdates: true\n".getBytes());
        server = new Server(folder.getRoot());
        PluginManager pluginManager = server.getPluginManager();
        pluginManager.enablePlugin(pluginManager.loadPlugin(new File("target/classes")));
        world = new World();
        // The region spans x and z 0 to 10 at every height, and RegionManager matches ids ignoring
        // case.
        WGBukkit.getPlugin().getRegionManager(world).addRegion(new ProtectedCuboidRegion("Spawn", new Vector(0, 0, 0), new Vector(10, 255, 10)));
        player = new Player("Steve", new Location(world, 20, 64, 20));
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), "RegionMobs/config.yml").toPath()));
    }

    @Test
    public void startWritesDefaultsAndDropsTheOldKey() throws Exception {
        assertFalse(config().contains("CheckForUpdates"));
        assertTrue(config().contains("Regions: []"));
        assertTrue(config().contains("AutoUpdate: true"));
    }

    @Test
    public void rmNeutralizesDefinedRegionsForPermittedPlayers() throws Exception {
        // Without op there is no reply at all, not even a refusal.
        server.dispatchCommand(player, "rm enable Spawn");
        assertEquals(Collections.emptyList(), player.getMessages());

        player.setOp(true);
        // Trace: bare rm gives the hint and rm enable gives its usage. list reports no regions,
        // Spawn is neutralized, spawn counts as already neutralized because case is ignored, and
        // Nowhere is rejected as undefined.
        for (String line : Arrays.asList("rm", "rm enable", "rm list", "rm enable Spawn", "rm enable spawn", "rm enable Nowhere"))
            server.dispatchCommand(player, line);
        String yellow = ChatColor.YELLOW.toString(), reset = ChatColor.RESET.toString();
        assertEquals(Arrays.asList("Type " + yellow + "/rm help " + reset + "for a list of commands",
                "/rm enable <RegionName>",
                yellow + "There are currently no neutralized regions",
                yellow + "Spawn" + reset + " was neutralized!",
                yellow + "spawn" + reset + " is already neutralized!",
                "Region " + yellow + "Nowhere" + reset + " hasn't been defined!"), player.getMessages());
        // The config stores the id in lower case, and the list output below shows the same.
        assertTrue(config().contains("- spawn"));

        player.getMessages().clear();
        server.dispatchCommand(player, "rm list");
        server.dispatchCommand(player, "rm disable Spawn");
        server.dispatchCommand(player, "rm disable Spawn");
        assertEquals(Arrays.asList(yellow + "Currently neutralized regions:", "  - spawn",
                yellow + "Spawn" + reset + " was un-neutralized!",
                yellow + "Spawn" + reset + " is already un-neutralized!"), player.getMessages());
        // After disabling, the lower-case entry is gone from the file.
        assertFalse(config().contains("spawn"));
    }

    @Test
    public void rmEnableAndDisableAskTheConsoleForAPlayer() {
        // The console prints to System.out with colour codes removed, so output is captured here.
        // finally restores it even if a command throws.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            server.dispatchCommand(server.getConsoleSender(), "rm enable Spawn");
            server.dispatchCommand(server.getConsoleSender(), "rm disable Spawn");
        } finally {
            System.setOut(stdout);
        }
        // One line per command, since the console uses println.
        String reply = "Can only be used if you are a player!" + System.lineSeparator();
        assertEquals(reply + reply, out.toString());
    }

    @Test
    public void monstersMayNotTargetPlayersInNeutralizedRegions() {
        // The monster named inside and the player Alex stand in Spawn; the monster named outside
        // and Steve do not. The two refusals show a target is blocked when either the monster or
        // the player is in the region; only the outside monster targeting Steve goes through.
        Monster outside = new Monster(new Location(world, 30, 64, 30));
        Monster inside = new Monster(new Location(world, 5, 64, 5));
        Player safe = new Player("Alex", new Location(world, 5, 64, 6));
        neutralizeSpawn();

        inside.setTarget(player);
        outside.setTarget(safe);
        assertNull(inside.getTarget());
        assertNull(outside.getTarget());
        outside.setTarget(player);
        assertEquals(player, outside.getTarget());
    }

    @Test
    public void aStruckMonsterMayTargetItsAttackerOnlyWhileBothLive() {
        // A struck monster may then target its attacker even inside the region, and only the
        // attacker, so monster is refused Steve outside.
        Monster monster = new Monster(new Location(world, 30, 64, 30));
        Monster other = new Monster(new Location(world, 5, 64, 5));
        Player alex = new Player("Alex", new Location(world, 5, 64, 6));
        neutralizeSpawn();
        monster.damage(1, alex);
        other.damage(1, alex);

        monster.setTarget(player);
        assertNull(monster.getTarget());
        monster.setTarget(alex);
        assertEquals(alex, monster.getTarget());

        // The exception ends once either side is dead: the dead other may not target Alex, and
        // monster may not target Alex once he is dead.
        other.damage(100);
        other.setTarget(alex);
        assertNull(other.getTarget());
        alex.damage(100);
        monster.setTarget(null);
        monster.setTarget(alex);
        assertNull(monster.getTarget());
    }

    /**
     * Neutralizes the region through the command as an op would, so it is saved the same way.
     */
    private void neutralizeSpawn() {
        player.setOp(true);
        server.dispatchCommand(player, "rm enable Spawn");
    }
}
