/*
 * Bukkit plugin entry point that wires the rest of the plugin together during onEnable. It loads
 * language support and the main config, registers the listeners and the ffa command, connects to
 * MySQL when enabled, loads the spawn settings file, builds the player controller and data
 * storage, and extracts the kit file. It then schedules two repeating main-thread tasks: a
 * per-second sidebar refresh for every online player and the periodic SavePlayers job. Other
 * classes reach the shared state through the static instance, controller, storage and database
 * getters, which hold null until onEnable has assigned them.
 */
package me.prinolin.plugins;

import es.minetsii.languages.utils.LanguageUtils;
import es.minetsii.languages.utils.SendManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import me.prinolin.plugins.commands.Comandos;
import me.prinolin.plugins.configs.Settings;
import me.prinolin.plugins.controllers.PlayerController;
import me.prinolin.plugins.data.DataStorage;
import me.prinolin.plugins.data.Database;
import me.prinolin.plugins.data.GamePlayer;
import me.prinolin.plugins.data.SavePlayers;
import me.prinolin.plugins.listeners.BlockListener;
import me.prinolin.plugins.listeners.BowShot;
import me.prinolin.plugins.listeners.DeathListener;
import me.prinolin.plugins.listeners.GoldenHead;
import me.prinolin.plugins.listeners.LanguageEvent;
import me.prinolin.plugins.listeners.PlayerListener;
import me.prinolin.plugins.listeners.WaterListener;
import me.prinolin.plugins.utils.BoardAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class FFA extends JavaPlugin {

	/**
	 * Assigned first in onEnable; Config reads it through getInstance() in its static initializer,
	 * so it must be set before Config is first used.
	 */
	private static FFA instance;
	private static PlayerController pc;
	private static DataStorage ds;
	/**
	 * Stays null when MySQL is disabled or the connection cannot be made.
	 */
	private static Database db;
	/**
	 * Starts from MySQL.enable; setupDatabase sets it back to false when the Database constructor
	 * fails.
	 */
	public static boolean mysql;
	public static Settings spawn;

	public static FFA getInstance() {
		return instance;
	}

	public void onEnable() {
		instance = this;
		LanguageUtils.loadPlugin(this);
		getConfig();
		// Together with saveDefaultConfig, defaults from the bundled config.yml fill keys missing
		// from the loaded config, and the bundled file is written to disk if none exists.
		getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
		registrarEventos();
		this.getCommand("ffa").setExecutor(new Comandos());
		mysql = getConfig().getBoolean("MySQL.enable");
		if (mysql == true) {
			setupDatabase();
		}

		// Loads Location.yml, where the setSpawn command stores the spawn position.
		spawn = new Settings(this, "Location");

		pc = new PlayerController();
		ds = new DataStorage();
        loadKit();

		// Starts at once and repeats every 20 ticks, about once a second at a normal 20 ticks per
		// second; each run rebuilds every online player's sidebar.
		new BukkitRunnable() {

			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					updateScoreboard(p);
				}
			}
		}.runTaskTimer(this, 0, 20);

		int saveInterval = getConfig().getInt("MySQL.saveInterval");
		// The period is 1200 ticks (one minute at 20 ticks per second) times saveInterval; for
		// example, saveInterval 5 gives 6000 ticks, about five minutes.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new SavePlayers(), 0L, 1200 * saveInterval);
	}

	public void onDisable() {
		this.saveConfig();
	}

	public void registrarEventos() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new BlockListener(this), this);
		pm.registerEvents(new DeathListener(this), this);
		pm.registerEvents(new LanguageEvent(this), this);
		pm.registerEvents(new PlayerListener(this), this);
		pm.registerEvents(new WaterListener(this), this);
		pm.registerEvents(new BowShot(this), this);
		pm.registerEvents(new GoldenHead(this), this);
	}

	public static PlayerController getPC() {
		return pc;
	}

	public static DataStorage getDS() {
		return ds;
	}

	public static Database getDB() {
		return db;
	}

	/**
	 * Creates the tables, then adds a playername column to an existing ProFFA table that lacks it.
	 * Each failure is only printed. Without a connection, MySQL is turned off; otherwise setup carries on.
	 */
	private void setupDatabase() {
		try {
			db = new Database();
		} catch (ClassNotFoundException | SQLException e) {
			e.printStackTrace();
			mysql = false;
			return;
		}
		try {
			db.createTables();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached even when createTables threw, so the column check below still runs on the open
		// connection.
		Connection conn = db.getConnection();
		try {
			DatabaseMetaData metadata = conn.getMetaData();
			ResultSet resultSet;
			// A row from getTables means a table with this name already exists; only then is the
			// playername column looked for.
			resultSet = metadata.getTables(null, null, "ProFFA", null);
			if (resultSet.next()) {
				resultSet.close();
				// The table result set is closed first and the variable reused, so the close below
				// releases whichever result set is current.
				resultSet = metadata.getColumns(null, null, "ProFFA", "playername");
				if (!resultSet.next()) {
					try {
						db.addColumn("playername");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			resultSet.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * On first run only (no kit folder yet), extracts the bundled kit.yml, copies it into kit/, and
     * removes the top-level copy once the copy is whole. If the folder cannot be created, nothing is extracted.
     */
    public void loadKit() {
        File dataDirectory = getInstance().getDataFolder();
        File kitsDirectory = new File(dataDirectory, "kit");
        if (!kitsDirectory.exists()) {
            if (!kitsDirectory.mkdirs()) {
                return;
            }
            // The replace flag true overwrites any kit.yml already in the data folder with the
            // bundled one.
            getInstance().saveResource("kit.yml", true);
            copyFiles(new File(dataDirectory, "kit.yml"), new File(kitsDirectory, "kit.yml"));
            File delete = new File(dataDirectory, "kit.yml");
            // A failed copy keeps the extracted file.
            if (new File(kitsDirectory, "kit.yml").length() == delete.length()) {
                delete.delete();
            }
        }
        // listFiles gives null when the path is not a readable directory, which ends the method.
        File[] kits = kitsDirectory.listFiles();
        if (kits == null) {
            return;
        }
        for (File kit : kits) {
            if (!kit.getName().endsWith(".yml")) continue;
            String name = kit.getName().replace(".yml", "");
        }
    }
    
    /**
     * Copies recursively, skipping any entry named uid.dat or session.dat at any depth. I/O errors
     * are printed.
     */
    public void copyFiles(File source, File target) {
        try {
            // Names are matched against each entry's own name, so an entry with an ignored name is
            // skipped wherever it occurs and, if it is a directory, its contents are skipped too.
            ArrayList<String> ignore = new ArrayList<String>(Arrays.asList("uid.dat", "session.dat"));
            if (!ignore.contains(source.getName())) {
                if (source.isDirectory()) {
                    if (!target.exists()) {
                        target.mkdirs();
                    }
                    String[] files = source.list();
                    // Each child is copied through a recursive call, so nested folders are
                    // mirrored under target.
                    for (String file : files) {
                        File srcFile = new File(source, file);
                        File destFile = new File(target, file);
                        this.copyFiles(srcFile, destFile);
                    }
                } else {
                    InputStream in = new FileInputStream(source);
                    OutputStream out = new FileOutputStream(target);
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = in.read(buffer)) > 0) {
                        out.write(buffer, 0, length);
                    }
                    in.close();
                    out.close();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Builds a line-to-score map and hands it to BoardAPI, which orders the sidebar by score.
	 */
	public static void updateScoreboard(Player p) {

		HashMap<String, Integer> scores = new HashMap<>();
		// Scores count down from 15, so the first line ranks highest; with three lines the scores
		// are 15, 14 and 13. The map is keyed by line text, so identical lines keep only the
		// later, lower score.
		int i = 15;
		for (String line : getLines(p)) {
			scores.put(line, i);
			i--;
		}
		BoardAPI.ScoreboardUtil.rankedSidebarDisplay(p, getScoreboardTitle(p), scores);
	}

	public static String getScoreboardTitle(Player p) {
		// Resolved per player, so each player sees the title in their own language.
		return SendManager.getMessage("scoreboard.title", p, FFA.getPlugin(FFA.class));
	}

	public static String[] getLines(Player p) {

		// Looks up this player's kill and death data; the scoreboard task calls this for every
		// online player each second.
		GamePlayer gp = getPC().getPlayer(p.getUniqueId());

		// The placeholders are, in order, name, kills, deaths, experience level, KDR, online count
		// and server maximum; the message's newlines split it into sidebar lines.
		return SendManager

				.getMessage("scoreboard.lines", p, FFA.getPlugin(FFA.class), p.getName(), gp.getKills(),
						gp.getDeaths(), p.getLevel(), gp.getKDR(), Bukkit.getOnlinePlayers().size(),
						Bukkit.getMaxPlayers())

				.split("\\n");
	}
}
