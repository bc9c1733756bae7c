/*
 * Drives the plug-in through standin.Console: each test feeds script lines such as join, op, tick,
 * kill and show, then checks the printed text or the files under plugins/ProFFA. newServer wipes
 * that folder first, so no config, spawn or kit carries over between tests; the mysql tests need
 * MySQL at localhost:3306.
 */
package me.prinolin.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;

import me.prinolin.plugins.configs.Config;
import standin.Console;

/**
 * Starts the plug-in in the stand-in server, in target/server, and reads what the console printed.
 */
public class FFATest {

	/**
	 * Relative to the working directory; the plug-in writes config.yml, Location.yml and
	 * kit/kit.yml here.
	 */
	static final File DATA = new File("plugins/ProFFA");

	static String run(String... lines) throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		Console.out = new PrintStream(buffer, true, "UTF-8");
		Console.run(FFATest.class.getClassLoader(), new BufferedReader(new StringReader(String.join("\n", lines))));
		return buffer.toString("UTF-8");
	}

	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(DATA, name).toPath()), "UTF-8");
	}

	/**
	 * Only the given keys are written; after a stop the file also holds the defaults, such as
	 * blockTimer.
	 */
	static void config(String yaml) throws Exception {
		DATA.mkdirs();
		Files.write(new File(DATA, "config.yml").toPath(), yaml.getBytes("UTF-8"));
	}

	@Before
	public void newServer() throws Exception {
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				// Reverse order deletes children before their folder, since File.delete fails on a
				// folder that is not empty.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	@Test
	public void startsAndJoinPutsThePlayerAtTheSpawnWithTheKit() throws Exception {
		// op comes before the command because /ffa answers only ops, as the next test shows.
		String out = run("join Alice", "op Alice", "Alice /ffa about", "tick 20", "show Alice", "quit Alice", "stop");
		assertTrue(out.contains("[Alice] ---=== About ===---\n[Alice] Plugin: ProFFA\n[Alice] Version: v1.2\n"
				+ "[Alice] Author: Dravenlow\n[Alice] JDK: Java 1.8\n"));
		assertFalse(out.contains("joined the game") || out.contains("left the game"));
		assertTrue(out.contains("Alice at world 0.5 64.0 0.5"));
		assertTrue(out.contains("armor [IRON_BOOTS x1, IRON_LEGGINGS x1, IRON_CHESTPLATE x1, IRON_HELMET x1]"));
		assertTrue(out.contains("slot 0 IRON_SWORD x1\nslot 1 BOW x1\nslot 2 ARROW x32\n"));
		assertTrue(out.contains("sidebar FFA\n  15 Player: Alice\n  14 Kills: 0\n  13 Deaths: 0\n  12 Streak: 0\n"
				+ "  11 KDR: 0.0\n  10 Online: 1/20\n"));
		for (String file : new String[] {"config.yml", "Location.yml", "kit/kit.yml"}) {
			assertTrue(file, new File(DATA, file).isFile());
		}
	}

	@Test
	public void ffaAnswersOnlyPlayersWithFfaAdminAndIgnoresUnknownSubcommands() throws Exception {
		// Traced in order: the console's /ffa gets the players-only line, non-op Bob gets nothing,
		// and Alice gets the full help, then the kit help, then the goldenhead usage for the
		// missing amount. Both unknown subcommands print nothing.
		assertEquals("Commands avaibles only for players!\n[Alice] /ffa kit - save or give the kit\n/ffa setSpawn - set the spawn here\n"
				+ "/ffa goldenhead <amount> - get golden heads\n/ffa about - about the plugin\n"
				+ "[Alice] /ffa kit save - save your inventory as the kit\n/ffa kit give - get the kit\n"
				+ "[Alice] /ffa goldenhead <amount> - get golden heads\n",
				run("/ffa", "join Bob", "Bob /ffa", "join Alice", "op Alice", "Alice /ffa", "Alice /ffa kit", "Alice /ffa goldenhead",
						"Alice /ffa nothing", "Alice /ffa kit nothing", "stop"));
	}

	@Test
	public void kitSaveAndGiveAndTheSavedKitOnJoinAndRespawn() throws Exception {
		String head = "GOLDEN_APPLE x2 Golden Head [Absorption I for 2 minutes, Regeneration II for 10 seconds]";
		// Alice is given STONE after saving, so kit give must replace the whole inventory and
		// STONE may never be shown.
		String out = run("join Alice", "op Alice", "Alice /ffa goldenhead 2", "Alice /ffa kit save", "give Alice STONE",
				"Alice /ffa kit give", "show Alice", "join Bob", "kill Bob", "show Bob", "stop");
		assertTrue(out.contains("[Alice] [FFA] Kit saved.\n[Alice] [FFA] Kit given.\n") && !out.contains("STONE"));
		// The first match is Alice's show followed by Bob's first output; endsWith checks Bob's
		// show after he respawns with the saved kit.
		assertTrue(out.contains("slot 3 " + head + "\nblock AIR\n[Bob]") && out.endsWith("slot 3 " + head + "\nblock AIR\n"));
		assertTrue(read("kit/kit.yml").contains("amount: 2\n    name: \u00a76Golden Head\n"));
	}

	@Test
	public void setSpawnIsWhereLaterJoinsAndRespawnsLand() throws Exception {
		// Bob moves to 1 2 3 before dying, so the death effect is printed there, while the respawn
		// puts him back at the set spawn.
		String out = run("join Alice", "op Alice", "move Alice 5 70 5", "Alice /ffa setSpawn", "join Bob", "show Bob", "move Bob 1 2 3",
				"kill Bob", "show Bob", "stop");
		assertTrue(out.contains("[Alice] [FFA] Spawn set.\nBob at world 5.0 70.0 5.0 "));
		assertTrue(out.contains("You died.\neffect MOBSPAWNER_FLAMES at world 1.0 2.0 3.0\nBob at world 5.0 70.0 5.0 "));
		assertTrue(read("Location.yml").contains("world: world\n    x: 5.0\n    y: 70.0\n    z: 5.0\n    yaw: 0.0\n    pitch: 0.0"));
	}

	@Test
	public void goldenheadGivesNamedApplesWithOneLoreLineEach() throws Exception {
		assertTrue(run("join Alice", "op Alice", "Alice /ffa goldenhead 3", "show Alice", "stop")
				.contains("slot 3 GOLDEN_APPLE x3 Golden Head [Absorption I for 2 minutes, Regeneration II for 10 seconds]\n"));
	}

	@Test
	public void eatingAGoldenHeadUsesOneAndGivesItsEffectsButAPlainAppleDoesNot() throws Exception {
		// eat Alice 3 eats from slot 3. The expected effects are amplifier 0 for 2400 ticks and
		// amplifier 1 for 200 ticks, which is 2 minutes and 10 seconds at 20 ticks a second,
		// matching the lore.
		String out = run("join Alice", "op Alice", "Alice /ffa goldenhead 2", "eat Alice 3", "show Alice", "eat Alice 3", "show Alice",
				"join Bob", "give Bob GOLDEN_APPLE", "eat Bob 3", "show Bob", "stop");
		assertTrue(out.contains("effects [ABSORPTION 0 2400 ticks, REGENERATION 1 200 ticks]"));
		assertTrue(out.contains("slot 3 GOLDEN_APPLE x1 Golden Head") && !out.contains("x2"));
		// Bob's plain golden apple is used up, gives no effects, and leaves nothing after the
		// arrows.
		assertTrue(out.contains("ARROW x32\nblock AIR\nBob at world 0.5 64.0 0.5 health 20.0 level 0\neffects [] ")
				&& out.endsWith("ARROW x32\nblock AIR\n"));
	}

	@Test
	public void deathWithoutKillerResetsTheStreakAndCountsADeath() throws Exception {
		// Alice kills Bob, then dies with no killer: 1 kill and 1 death give a KDR of 1.0, and the
		// streak and level go back to 0.
		String out = run("join Alice", "join Bob", "kill Bob Alice", "kill Alice", "tick", "show Alice", "stop");
		assertTrue(out.contains("[Alice] [FFA] You died.\neffect MOBSPAWNER_FLAMES at world 0.5 64.0 0.5\n"));
		assertTrue(out.contains("level 0\n") && out.contains("14 Kills: 1\n  13 Deaths: 1\n  12 Streak: 0\n  11 KDR: 1.0\n"));
	}

	@Test
	public void stopSavesConfigAndDeathParticleCanBeOff() throws Exception {
		config("options: {deathParticle: false}");
		assertFalse(run("join Alice", "kill Alice", "stop").contains("effect"));
		assertTrue(read("config.yml").contains("deathParticle: false") && read("config.yml").contains("blockTimer: 5"));
	}

	@Test
	public void killCountsAndAnnouncesStreaksOfFiveButNotSix() throws Exception {
		// kill Bob Alice kills Bob with Alice as the killer; six such kills check that streak 5 is
		// announced to everyone and streak 6 is not.
		String out = run("join Alice", "join Bob", "kill Bob Alice", "tick", "show Alice", "show Bob", "kill Bob Alice", "kill Bob Alice",
				"kill Bob Alice", "kill Bob Alice", "kill Bob Alice", "stop");
		// Each side's message shows the other's health: Bob at 0 in Alice's message, Alice at 20
		// in Bob's.
		assertTrue(out.startsWith("[Alice] [FFA] You killed Bob (0\u2764).\neffect MOBSPAWNER_FLAMES at world 0.5 64.0 0.5\n"
				+ "[Alice] [FFA] Kill streak: 1\n[Alice] sound ORB_PICKUP\n[Bob] [FFA] You were killed by Alice (20\u2764).\n"));
		assertTrue(out.contains("health 20.0 level 1\n") && out.contains("14 Kills: 1\n  13 Deaths: 0\n"));
		assertTrue(out.contains("14 Kills: 0\n  13 Deaths: 1\n"));
		assertTrue(out.contains("[Alice] [FFA] Alice has a kill streak of 5!\n[Bob] [FFA] Alice has a kill streak of 5!\n"));
		assertFalse(out.contains("of 6"));
	}

	@Test
	public void arrowHitTellsTheShooterTheHealthOneTickLater() throws Exception {
		// Alice hits Bob for 6.25, leaving 13.75, shown rounded as 13.8. The console's /ffa line
		// comes first because the message waits for the tick.
		assertEquals("Commands avaibles only for players!\n[Alice] [FFA] Bob is on 13.8\u2764\n",
				run("join Alice", "join Bob", "shoot Alice Bob 6.25", "/ffa", "tick", "stop"));
	}

	@Test
	public void placedBlockTurnsToAirAfterBlockTimerUnlessBuildmode() throws Exception {
		// The block is still stone after 99 ticks and air at tick 100: the default blockTimer of 5
		// seconds times 20 ticks.
		String out = run("join Alice", "place Alice STONE", "tick 99", "show Alice", "tick", "show Alice", "stop");
		assertTrue(out.indexOf("block STONE") < out.indexOf("block AIR"));
		config("build-options: {buildmode: true}");
		assertTrue(run("join Alice", "place Alice STONE", "tick 200", "show Alice", "stop").contains("block STONE"));
	}

	@Test
	public void movingInWaterKillsWithoutKiller() throws Exception {
		// Bob's arrow hits Alice first, yet no text containing "killed" may appear, so the water
		// death credits no one; she respawns at the spawn with 20 health.
		String out = run("join Alice", "join Bob", "shoot Bob Alice 1", "move Alice 3 64 3", "place Alice WATER", "move Alice 4 64 4",
				"show Alice", "stop");
		assertTrue(out.contains("[Alice] [FFA] You died.\n") && !out.contains("killed"));
		assertTrue(out.contains("Alice at world 0.5 64.0 0.5 health 20.0"));
	}

	@Test
	public void sidebarRefreshesEveryTwentyTicksWithKdrToTwoDecimals() throws Exception {
		// The board refreshes on the first tick and every 20 ticks after. The kills happen after
		// tick 1, so at tick 20 Alice still shows 0 and 0, and at tick 21 she shows 1 kill, 3
		// deaths and a KDR of 1/3 = 0.33.
		String out = run("join Alice", "join Bob", "tick", "kill Bob Alice", "kill Alice Bob", "kill Alice Bob", "kill Alice Bob",
				"tick 19", "show Alice", "tick", "show Alice", "stop");
		assertTrue(out.contains("14 Kills: 0\n  13 Deaths: 0\n  12 Streak: 0\n  11 KDR: 0.0\n  10 Online: 2/20\n"));
		assertTrue(out.contains("14 Kills: 1\n  13 Deaths: 3\n  12 Streak: 0\n  11 KDR: 0.33\n  10 Online: 2/20\n"));
	}

	/** MySQL on, a saveInterval of one minute, and no ProFFA table; needs the database that .ci/run makes. */
	static Connection mysql() throws Exception {
		config("MySQL: {enable: true, host: localhost, port: 3306, database: ffa, user: ffa, password: ffa, saveInterval: 1}");
		Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/ffa", "ffa", "ffa");
		// Dropping the table lets the plug-in create it anew, or lets a test build an older layout
		// first.
		c.createStatement().execute("DROP TABLE IF EXISTS ProFFA");
		return c;
	}

	@Test
	public void mysqlSavesStatsAndLoadsThemOnJoin() throws Exception {
		try (Connection c = mysql()) {
			// 1200 ticks is one minute at 20 ticks a second, the saveInterval, so a periodic save
			// falls due within this run.
			run("join Alice", "join Bob", "kill Bob Alice", "tick 1200", "stop");
			ResultSet rs = c.createStatement().executeQuery("SELECT playername, kills, deaths FROM ProFFA ORDER BY playername");
			assertTrue(rs.next() && rs.getString(1).equals("Alice") && rs.getInt(2) == 1 && rs.getInt(3) == 0);
			assertTrue(rs.next() && rs.getString(1).equals("Bob") && rs.getInt(2) == 0 && rs.getInt(3) == 1);
			// A second run, with MySQL still on in config.yml, must load Alice's row on join: 1
			// kill, 0 deaths.
			assertTrue(run("join Alice", "tick 20", "show Alice", "stop").contains("14 Kills: 1\n  13 Deaths: 0\n"));
		}
	}

	@Test
	public void mysqlAddsPlayernameToAnOldTable() throws Exception {
		try (Connection c = mysql()) {
			c.createStatement().execute("CREATE TABLE ProFFA (uuid VARCHAR(36) PRIMARY KEY, kills INT, deaths INT)");
			run("stop");
			assertTrue(c.getMetaData().getColumns(null, null, "ProFFA", "playername").next());
		}
	}

	@Test
	public void mysqlThatCannotConnectIsTurnedOffAndTheGameGoesOn() throws Exception {
		run("stop");
		// Port 1 makes the connection fail; the plug-in is expected to turn MySQL off and go on
		// with stats at 0.
		Config.config.set("MySQL.port", 1);
		try {
			config("MySQL: {enable: true}");
			assertTrue(run("join Alice", "tick 20", "show Alice", "stop").contains("14 Kills: 0\n"));
		} finally {
			// Config.config is static, so the port is put back for the tests that follow.
			Config.config.set("MySQL.port", 3306);
		}
	}
}
