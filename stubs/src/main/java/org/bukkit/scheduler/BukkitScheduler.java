// Stand-in for Bukkit's scheduler: tasks run on the ticks the console asks for, async ones on one thread.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final ExecutorService async = Executors.newSingleThreadExecutor();
	private long now;

	// A period of 0 or less runs the task once.
	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {now + delay, period});
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task) { async.execute(task); }

	public void tick() {
		now++;
		new LinkedHashMap<>(tasks).forEach((task, time) -> {
			if (time[0] <= now) {
				time[0] = time[1] > 0 ? now + time[1] : Long.MAX_VALUE;
				task.run();
			}
		});
	}

	public void shutdown() throws InterruptedException {
		async.shutdown();
		async.awaitTermination(1, TimeUnit.MINUTES);
	}
}
