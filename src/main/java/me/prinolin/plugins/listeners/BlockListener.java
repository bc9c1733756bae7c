/*
 * Every placed block is turned back into air a configured number of seconds later, unless build
 * mode is switched on in the config.
 */
package me.prinolin.plugins.listeners;

import me.prinolin.plugins.FFA;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class BlockListener implements Listener {
    private final FFA main;

    public BlockListener(FFA plugin) {
        this.main = plugin;
    }

    @EventHandler
    public void onPlaceBlock(BlockPlaceEvent e) {
        int time = FFA.getInstance().getConfig().getInt("build-options.blockTimer");

        //Fuera del modo construcción el bloque se borra tras blockTimer segundos
        if (!FFA.getInstance().getConfig().getBoolean("build-options.buildmode")) {
            // blockTimer is in seconds, but the delay is in ticks at 20 per second, so a timer of
            // 5 gives 100 ticks.
            new BukkitRunnable() {
                public void run() {
                    e.getBlock().setType(Material.AIR);
                }
            }.runTaskLater(FFA.getInstance(), (time * 20));
        }

    }
}
