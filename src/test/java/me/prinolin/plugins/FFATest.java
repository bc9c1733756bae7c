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

import standin.Console;

/**
 * Starts the plug-in in the stand-in server, in target/server, and reads what the console printed.
 */
public class FFATest {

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

	@Before
	public void newServer() throws Exception {
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	@Test
	public void startsAndJoinPutsThePlayerAtTheSpawnWithTheKit() throws Exception {
		String out = run("join Alice", "op Alice", "Alice /ffa about", "tick 20", "show Alice", "stop");
		assertTrue(out.contains("[Alice] ---=== About ===---\n[Alice] Plugin: ProFFA\n[Alice] Version: v1.2\n"
				+ "[Alice] Author: Dravenlow\n[Alice] JDK: Java 1.8\n"));
		assertFalse(out.contains("joined the game"));
		assertTrue(out.contains("Alice at world 0.5 64.0 0.5"));
		assertTrue(out.contains("armor [IRON_BOOTS x1, IRON_LEGGINGS x1, IRON_CHESTPLATE x1, IRON_HELMET x1]"));
		assertTrue(out.contains("slot 0 IRON_SWORD x1\nslot 1 BOW x1\nslot 2 ARROW x32\n"));
		assertTrue(out.contains("sidebar FFA\n  15 Player: Alice\n  14 Kills: 0\n  13 Deaths: 0\n  12 Streak: 0\n"
				+ "  11 KDR: 0.0\n  10 Online: 1/20\n"));
		for (String file : new String[] {"config.yml", "Location.yml", "kit/kit.yml"}) {
			assertTrue(file, new File(DATA, file).isFile());
		}
	}

	/** MySQL on, a saveInterval of one minute, and no ProFFA table; needs the database that .ci/run makes. */
	static Connection mysql() throws Exception {
		DATA.mkdirs();
		Files.write(new File(DATA, "config.yml").toPath(), ("MySQL: {enable: true, host: localhost, port: 3306, "
				+ "database: ffa, user: ffa, password: ffa, saveInterval: 1}").getBytes("UTF-8"));
		Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/ffa", "ffa", "ffa");
		c.createStatement().execute("DROP TABLE IF EXISTS ProFFA");
		return c;
	}

	@Test
	public void mysqlSavesStatsEverySaveIntervalAndLoadsThemOnJoin() throws Exception {
		try (Connection c = mysql()) {
			run("join Alice", "join Bob", "tick", "kill Bob Alice", "tick 1199", "stop");
			ResultSet rs = c.createStatement().executeQuery("SELECT playername, kills, deaths FROM ProFFA ORDER BY playername");
			assertTrue(rs.next() && rs.getString(1).equals("Alice") && rs.getInt(2) == 0);
			run("join Alice", "join Bob", "tick", "kill Bob Alice", "tick 1200", "stop");
			rs = c.createStatement().executeQuery("SELECT playername, kills, deaths FROM ProFFA ORDER BY playername");
			assertTrue(rs.next() && rs.getString(1).equals("Alice") && rs.getInt(2) == 1 && rs.getInt(3) == 0);
			assertTrue(rs.next() && rs.getString(1).equals("Bob") && rs.getInt(2) == 0 && rs.getInt(3) == 1);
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
}
