/*
 * Tests a version where JoustManager's static jousters map, keyed by player name, tracks mounted
 * players. Mounting adds an entry and dismounting removes it. Hits from a mounted player add to
 * the rider's damage count until the rider is unhorsed.
 */
package com.gmail.huntsmankyle.jouster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JousterMainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private World world;
	private Player alex;
	private Player steve;
	private LivingEntity alexHorse;

	@Before
	public void enable() throws Exception {
		// The map is static and outlives each test's server, so it is emptied first.
		JoustManager.jousters.clear();
		Server server = new Server(folder.getRoot());
		PluginManager pluginManager = server.getPluginManager();
		pluginManager.enablePlugin(pluginManager.loadPlugin(new File("target/classes")));
		world = new World();
		alex = new Player("Alex", new Location(world, 0, 64, 0));
		steve = new Player("Steve", new Location(world, 0, 64, 2));
		alexHorse = new LivingEntity(EntityType.HORSE, new Location(world, 0, 64, 0));
		alexHorse.setPassenger(alex);
	}

	@Test
	public void ridersAreJoustersUntilTheyDismount() {
		assertTrue(JoustManager.jousters.containsKey("Alex"));
		alexHorse.eject();
		assertFalse(JoustManager.jousters.containsKey("Alex"));
	}

	@Test
	public void hitsAddUpAndReachingTheCapUnhorses() {
		new LivingEntity(EntityType.HORSE, new Location(world, 0, 64, 2)).setPassenger(steve);
		// Trace: a hit of 4 is counted and Alex stays on. 2 more makes 6 and throws him. After
		// remounting, 5 alone is not enough, so the count starts over.
		alex.damage(4, steve);
		assertEquals(4, JoustManager.jousters.get("Alex").getDamageCount(), 0);
		assertTrue(alex.isInsideVehicle());

		alex.damage(2, steve);
		assertFalse(alex.isInsideVehicle());

		alexHorse.setPassenger(alex);
		alex.damage(5, steve);
		assertTrue(alex.isInsideVehicle());
	}

	@Test
	public void hitsFromAnUnmountedPlayerAreIgnored() {
		// Steve rides nothing here, so the hit of 6 is not counted at all.
		alex.damage(6, steve);
		assertTrue(alex.isInsideVehicle());
		assertEquals(0, JoustManager.jousters.get("Alex").getDamageCount(), 0);
	}

	@Test
	public void aDyingMountEjectsItsRider() {
		// The fatal hit lands on the horse, not on Alex, yet it ends his ride.
		alexHorse.damage(100);
		assertFalse(alex.isInsideVehicle());
	}
}
