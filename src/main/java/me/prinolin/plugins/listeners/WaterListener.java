/*
 * On every move event, kills any player whose current block is water or stationary water by
 * setting their health to 0.
 */
package me.prinolin.plugins.listeners;

import me.prinolin.plugins.FFA;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class WaterListener implements Listener {

    private final FFA main;

    public WaterListener(FFA plugin) {
        this.main = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        Material type = p.getLocation().getBlock().getType();

        // Water kills, with no killer.
        if (type == Material.WATER || type == Material.STATIONARY_WATER) {
            // Health 0 goes through the server's normal death, so death and respawn listeners
            // still run.
            p.setHealth(0);
        }
    }
}
