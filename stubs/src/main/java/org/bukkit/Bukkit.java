// Stand-in for Bukkit's static entry point: hands on to the one running stand-in server.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	public static Server server;

	public static Server getServer() { return server; }
	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
	/**
	 * Fixed at 20 here; Bukkit returns the server's configured player limit.
	 */
	public static int getMaxPlayers() { return 20; }
	public static BukkitScheduler getScheduler() { return server.scheduler; }
	public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }
	public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

	public static Player getPlayer(UUID id) {
		return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}
}
