/*
 * Drives the CluckCluckBoom plug-in end to end. enable() builds a Server on a temporary plugins
 * folder, loads and enables the plug-in from target/classes and creates a World. Each test then
 * acts through the config file, commands or events, and reads the results back from config.yml on
 * disk, the messages a Player received, and the explosions and sounds World records. The
 * updater.source property that Updater reads is cleared after each test.
 */
package com.gmail.huntsmankyle.cluckcluckboom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CluckCluckBoomTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private World world;

	/**
	 * The World constructor adds itself to Bukkit.getServer()'s worlds, so the Server, which
	 * registers itself with Bukkit, must be built first. Calling this again, as the update test
	 * does, replaces both fields.
	 */
	private CluckCluckBoom enable() throws Exception {
		server = new Server(folder.getRoot());
		PluginManager pluginManager = server.getPluginManager();
		pluginManager.enablePlugin(pluginManager.loadPlugin(new File("target/classes")));
		world = new World();
		return CluckCluckBoom.getInstance();
	}

	/**
	 * Reads the file on disk rather than the in-memory config, so a check here passes only for
	 * values the plug-in saved.
	 */
	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "CluckCluckBoom/config.yml").toPath()));
	}

	/**
	 * Without this, one test's source would stay set for later tests. While it is unset, Updater
	 * logs a warning and skips the check.
	 */
	@After
	public void clearUpdateSource() {
		System.clearProperty("updater.source");
	}

	@Test
	public void startWritesDefaultsDropsOldKeyAndDisableKeepsWhatIsOnDisk() throws Exception {
		File config = new File(folder.getRoot(), "CluckCluckBoom/config.yml");
		config.getParentFile().mkdirs();
		// The file starts with an old key and a non-default Power. The plug-in must keep Power at
		// 7, fill in the other defaults (Distance 5) and drop CheckForUpdates.
		Files.write(config.toPath(), "CheckForUpdates: true\nPower: 7\n".getBytes());
		CluckCluckBoom plugin = enable();

		assertEquals(7, plugin.getPower());
		assertEquals(5, plugin.getDistance());
		String saved = config();
		assertFalse(saved.contains("CheckForUpdates"));
		for (String key : Arrays.asList("Power: 7", "TerrainDamage", "Distance", "Chance", "SneakChance", "SprintChance", "AutoUpdate"))
			assertTrue(key, saved.contains(key));

		// The change is made only in memory, and the file still holds Power: 7 after disabling, so
		// disabling does not save the config.
		plugin.getConfig().set("Power", 9);
		server.getPluginManager().disablePlugins();
		assertTrue(config().contains("Power: 7"));
	}

	@Test
	public void startDownloadsANewerReleaseOnly() throws Exception {
		File source = folder.newFolder("source");
		// Updater reads <source>/50791.yml. Version 2.0 differs from the plug-in's own, so
		// CluckCluckBoom.jar is copied into <plugins>/update/ as classes, the name of the
		// target/classes folder the plug-in was loaded from.
		Files.write(new File(source, "50791.yml").toPath(), "version: '2.0'\nfile: CluckCluckBoom.jar\n".getBytes());
		Files.write(new File(source, "CluckCluckBoom.jar").toPath(), "release 2.0".getBytes());
		System.setProperty("updater.source", source.toURI().toString());
		File update = new File(folder.getRoot(), "update/classes");

		enable();
		assertEquals("release 2.0", new String(Files.readAllBytes(update.toPath())));

		update.delete();
		// Updater skips the download only when the listed version equals the plug-in's own, so
		// this case expects the plug-in's version to be 1.0.
		Files.write(new File(source, "50791.yml").toPath(), "version: '1.0'\nfile: CluckCluckBoom.jar\n".getBytes());
		enable();
		assertFalse(update.exists());
	}

	@Test
	public void commandAnswersByPermission() throws Exception {
		CluckCluckBoom plugin = enable();
		Player player = new Player("Steve", new Location(world, 0, 64, 0));

		server.dispatchCommand(player, "cluckcluckboom help");
		// dispatchCommand strips the leading slash, so this reaches the same command. Without op
		// it is ignored and AutoUpdate stays true.
		server.dispatchCommand(player, "/cluckcluckboom autoupdate false");
		assertEquals(Arrays.asList("/cluckcluckboom help - Shows this list..."), player.getMessages());
		assertTrue(plugin.getAutoUpdate());

		player.getMessages().clear();
		player.setOp(true);
		server.dispatchCommand(player, "cluckcluckboom");
		server.dispatchCommand(player, "cluckcluckboom help");
		server.dispatchCommand(player, "cluckcluckboom autoupdate");
		server.dispatchCommand(player, "cluckcluckboom autoupdate false");
		assertEquals(Arrays.asList("Type \"/cluckcluckboom help\" for a list of commands",
				"/cluckcluckboom help - Shows this list...",
				"/cluckcluckboom autoupdate <True/False> - Sets the config's AutoUpdate value",
				"/cluckcluckboom autoupdate <True/False>",
				"AutoUpdate was set to FALSE"), player.getMessages());
		assertTrue(config().contains("AutoUpdate: false"));
	}

	@Test
	public void chickensInRangeExplodeWithTheChanceOfHowThePlayerMoves() throws Exception {
		CluckCluckBoom plugin = enable();
		plugin.getConfig().set("Chance", 0);
		plugin.getConfig().set("SneakChance", 100);
		plugin.getConfig().set("SprintChance", 0);
		Player player = new Player("Steve", new Location(world, 0, 64, 0));
		// This chicken is 3 blocks from the player, inside the default Distance of 5. The one at z
		// 6 is out of range and never explodes.
		new Chicken(new Location(world, 3, 64, 0));
		new Chicken(new Location(world, 0, 64, 6));

		server.getPluginManager().callEvent(new PlayerMoveEvent(player));
		player.setSprinting(true);
		server.getPluginManager().callEvent(new PlayerMoveEvent(player));
		assertTrue(world.explosions.isEmpty());

		player.setSneaking(true);
		server.getPluginManager().callEvent(new PlayerMoveEvent(player));
		// The values follow the order of World.createExplosion's arguments: the chicken's x, y and
		// z, power 4, no fire, blocks broken.
		List<Object> blast = Arrays.<Object>asList(3.0, 64.0, 0.0, 4f, false, true);
		assertEquals(Arrays.asList(blast), world.explosions);
	}

	@Test
	public void shearsDefuseAChickenIntoACake() throws Exception {
		enable();
		Player player = new Player("Steve", new Location(world, 0, 64, 0));
		// At x 1.5, z 0.5 the chicken's block is (1, 64, 0) after flooring, which is where the
		// cake is checked.
		Chicken chicken = new Chicken(new Location(world, 1.5, 64, 0.5));
		Player other = new Player("Alex", new Location(world, 2, 64, 0));

		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, chicken));
		player.setItemInHand(new ItemStack(Material.SHEARS));
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, other));
		assertTrue(world.sounds.isEmpty());
		assertTrue(world.getEntities().contains(chicken));

		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, chicken));
		// Each recorded sound is [location, sound, volume, pitch], so index 1 is the Sound.
		assertEquals(Sound.SHEEP_SHEAR, world.sounds.get(0).get(1));
		assertEquals(Material.CAKE_BLOCK, world.getBlockAt(1, 64, 0).getType());
		assertFalse(world.getEntities().contains(chicken));
	}
}
