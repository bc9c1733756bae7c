/*
 * Sets up players as they enter: on join the player is added to the plugin's player store,
 * teleported to the configured spawn and given the saved kit. On respawn they get the same
 * teleport and kit. Join and quit messages are suppressed, and the kick and move handlers do
 * nothing.
 */
package me.prinolin.plugins.listeners;

import me.prinolin.plugins.FFA;
import me.prinolin.plugins.kit.KitSystem;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerListener implements Listener {

    private final FFA main;

    public PlayerListener(FFA plugin) {
        this.main = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        e.setJoinMessage(null);
        //Le añado el jugador al sistema
        FFA.getPC().addPlayer(p.getUniqueId());

        p.teleport(getSpawn());

        // darkit replaces the whole inventory, so the kit overwrites anything the player joined
        // with.
        KitSystem.darkit(p);
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();

        p.teleport(getSpawn());

        KitSystem.darkit(p);
    }

    @EventHandler
    public void onKick(PlayerKickEvent e) {
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        e.setQuitMessage(null);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
    }

    /**
     * Builds the spawn from the Location.spawn section of the spawn config. Yaw and pitch are read
     * as doubles and narrowed to float. The world is looked up by name, so it has to be loaded for
     * the location to have a world.
     */
    public static Location getSpawn() {
        final String world = FFA.spawn.getConfig().getString("Location.spawn.world");
        final double x = FFA.spawn.getConfig().getDouble("Location.spawn.x");
        final double y = FFA.spawn.getConfig().getDouble("Location.spawn.y");
        final double z = FFA.spawn.getConfig().getDouble("Location.spawn.z");
        final float yaw = (float)FFA.spawn.getConfig().getDouble("Location.spawn.yaw");
        final float pitch = (float)FFA.spawn.getConfig().getDouble("Location.spawn.pitch");
        return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    }
}
