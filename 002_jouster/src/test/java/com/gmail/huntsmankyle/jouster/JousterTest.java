/*
 * Exercises the Jouster plug-in. Before each test, a Server on a temporary plugins folder loads
 * and enables it, and a World is created. rider() seats a player on a horse and lance() names a
 * stick. The tests check config.yml on disk, the registered recipe, command replies, and how lance
 * hits and swings unhorse riders without harming them. AllowJousting decides what the
 * ToggledJousters list means, so several cases set both.
 */
package com.gmail.huntsmankyle.jouster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JousterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private World world;
	private Jouster plugin;

	/**
	 * Runs before each test, so no two tests share a server, world or plug-in.
	 */
	@Before
	public void enable() throws Exception {
		server = new Server(folder.getRoot());
		PluginManager pluginManager = server.getPluginManager();
		pluginManager.enablePlugin(pluginManager.loadPlugin(new File("target/classes")));
		world = new World();
		plugin = Jouster.getInstance();
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "Jouster/config.yml").toPath()));
	}

	/**
	 * Yaw 0 faces +z, so a rider at z 0.5 looks straight at one at z 3.5, three blocks ahead.
	 */
	private Player rider(String name, double z) {
		Player player = new Player(name, new Location(world, 0.5, 64, z, 0, 0));
		new LivingEntity(EntityType.HORSE, new Location(world, 0.5, 64, z)).setPassenger(player);
		return player;
	}

	/**
	 * Only the display name marks a lance. The tests vary its case (lance, LANCE) and use Stick
	 * for a plain stick.
	 */
	private ItemStack lance(String name) {
		ItemStack lance = new ItemStack(Material.STICK);
		ItemMeta meta = lance.getItemMeta();
		meta.setDisplayName(name);
		lance.setItemMeta(meta);
		return lance;
	}

	@Test
	public void startWritesDefaultsAndRegistersTheLanceRecipe() throws Exception {
		for (String key : Arrays.asList("AllowJousting", "ToggledJousters", "LanceLore", "AutoUpdate"))
			assertTrue(key, config().contains(key));

		ShapedRecipe recipe = server.recipeIterator().next();
		// The shape is a diagonal: an iron ingot at top left, then sticks running to the bottom
		// right. The result is one stick named Lance, with the plug-in's lore and Unbreaking
		// (DURABILITY).
		assertArrayEquals(new String[] {"I  ", " S ", "  S"}, recipe.getShape());
		assertEquals(Material.IRON_INGOT, recipe.getIngredientMap().get('I'));
		assertEquals(Material.STICK, recipe.getIngredientMap().get('S'));
		assertEquals(Material.STICK, recipe.getResult().getType());
		assertEquals(1, recipe.getResult().getAmount());
		ItemMeta meta = recipe.getResult().getItemMeta();
		assertEquals("Lance", meta.getDisplayName());
		assertEquals(Arrays.asList(plugin.getLanceLore()), meta.getLore());
		assertTrue(meta.getEnchants().containsKey(Enchantment.DURABILITY));
	}

	@Test
	public void commandsSetAndSaveTheConfig() throws Exception {
		Player player = new Player("Steve", new Location(world, 0, 64, 0));
		// Without op, lancelore answers nothing and help lists only itself.
		server.dispatchCommand(player, "jouster lancelore Sharp");
		server.dispatchCommand(player, "jouster help");
		assertEquals(Arrays.asList("/jouster help - Shows this list..."), player.getMessages());

		player.setOp(true);
		player.getMessages().clear();
		server.dispatchCommand(player, "jouster");
		// allowjousting without a value sends two lines, its usage and /jouster help, which is why
		// five commands produce six messages.
		server.dispatchCommand(player, "jouster allowjousting");
		server.dispatchCommand(player, "jouster allowjousting false");
		server.dispatchCommand(player, "jouster lancelore Sharp");
		server.dispatchCommand(player, "jouster autoupdate false");
		assertEquals(Arrays.asList("Type \"/jouster help\" for a list of commands",
				"/jouster allowjousting <True/False>", "/jouster help",
				"AllowJousting was set to FALSE", "LanceLore was set to \"Sharp\"", "AutoUpdate was set to FALSE"),
				player.getMessages());
		assertTrue(config().contains("AllowJousting: false"));
		assertTrue(config().contains("LanceLore: Sharp"));
		assertTrue(config().contains("AutoUpdate: false"));
	}

	@Test
	public void toggleFlipsTheListEntryWithTheMessageOfAllowJousting() throws Exception {
		Player steve = new Player("Steve", new Location(world, 0, 64, 0));
		steve.setOp(true);
		Player alex = new Player("Alex", new Location(world, 0, 64, 0));

		// With AllowJousting on, a listed player is barred. Alex is added, stored in lower case as
		// alex, and both players are told.
		server.dispatchCommand(steve, "jouster toggle Alex");
		assertEquals(Arrays.asList("Alex is no longer allowed to joust!"), steve.getMessages());
		assertEquals(Arrays.asList("You are no longer allowed to joust!"), alex.getMessages());
		assertTrue(config().contains("- alex"));

		// With AllowJousting off, the list holds the players who are allowed. toggle with no name
		// adds Steve himself, Alex is removed, and Nobody is added though no such player is
		// online, leaving [steve, nobody].
		plugin.setAllowJousting(false);
		server.dispatchCommand(steve, "jouster toggle");
		server.dispatchCommand(steve, "jouster toggle Alex");
		server.dispatchCommand(steve, "jouster toggle Nobody");
		assertEquals(Arrays.asList("steve", "nobody"), plugin.getJousters());
		// Index 0 is the earlier Alex reply, so the three new replies are at indexes 1 to 3.
		assertEquals(Arrays.asList("You are now allowed to joust!", "Alex is no longer allowed to joust!",
				"Nobody is now allowed to joust!"), steve.getMessages().subList(1, 4));
	}

	@Test
	public void consoleMustNameThePlayerToToggle() {
		// The console names no player and is not one, so nothing is added.
		server.dispatchCommand(server.getConsoleSender(), "jouster toggle");
		assertEquals(Collections.emptyList(), plugin.getJousters());
	}

	@Test
	public void lanceHitThrowsAJoustingRiderOffAndDoesNoDamage() {
		Player attacker = rider("Steve", 0.5);
		Player victim = rider("Alex", 3.5);
		attacker.setItemInHand(lance("lance"));

		// AllowJousting off with an empty list means nobody may joust, so the hit neither unhorses
		// nor harms Alex.
		plugin.setAllowJousting(false);
		victim.damage(2, attacker);
		assertTrue(victim.isInsideVehicle());
		assertEquals(20, victim.getHealth(), 0);

		// With both listed while off, both may joust: Alex is thrown off but keeps full health of
		// 20.
		plugin.setJousters(Arrays.asList("steve", "alex"));
		victim.damage(2, attacker);
		assertFalse(victim.isInsideVehicle());
		assertEquals(20, victim.getHealth(), 0);

		// A lance deals no damage even to a chicken. A stick named Stick is not a lance and deals
		// the full 2.
		Chicken chicken = new Chicken(new Location(world, 1, 64, 1));
		chicken.damage(2, attacker);
		assertEquals(20, chicken.getHealth(), 0);
		attacker.setItemInHand(lance("Stick"));
		chicken.damage(2, attacker);
		assertEquals(18, chicken.getHealth(), 0);
	}

	@Test
	public void lanceSwingReachesARiderInFront() {
		Player attacker = rider("Steve", 0.5);
		Player victim = rider("Alex", 3.5);
		attacker.setItemInHand(lance("LANCE"));

		// Only the left click swings; the right click leaves Alex mounted. The defaults,
		// AllowJousting on with an empty list, let both joust.
		server.getPluginManager().callEvent(new PlayerInteractEvent(attacker, Action.RIGHT_CLICK_AIR, attacker.getItemInHand()));
		assertTrue(victim.isInsideVehicle());
		server.getPluginManager().callEvent(new PlayerInteractEvent(attacker, Action.LEFT_CLICK_AIR, attacker.getItemInHand()));
		assertFalse(victim.isInsideVehicle());
	}
}
