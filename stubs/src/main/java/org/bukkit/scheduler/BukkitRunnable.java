// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * No cancel or returned task, unlike Bukkit.
 */
public abstract class BukkitRunnable implements Runnable {

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, 0);
	}
}
