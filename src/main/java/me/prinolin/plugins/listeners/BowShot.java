/*
 * When a player is hit by an arrow that another player shot, the shooter gets a message with the
 * victim's name and remaining health. Any other kind of damage returns early. The message is sent
 * from a task scheduled one tick later.
 */
package me.prinolin.plugins.listeners;

import es.minetsii.languages.utils.SendManager;

import java.text.DecimalFormat;

import me.prinolin.plugins.FFA;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class BowShot implements Listener {

    private final FFA main;

    public BowShot(FFA plugin) {
        this.main = plugin;
    }

    @EventHandler
    public void shot(EntityDamageByEntityEvent e) {

        if (!(e.getDamager() instanceof Projectile)) return;

        Projectile proj = (Projectile) e.getDamager();

        if (!(e.getEntity() instanceof Player)) return;

        Player p = (Player) e.getEntity();

        if (!(proj instanceof Arrow)) return;


        if (!(((Arrow) proj).getShooter() instanceof Player)) return;

        Arrow arrow = (Arrow) proj;
        // Waiting one tick lets this hit's damage be applied first, so the health read here is
        // what is left after it.
        new BukkitRunnable() {
            @Override
            public void run() {

                Player shooter = (Player) arrow.getShooter();

                // "#.#" keeps at most one decimal: 7.46 becomes 7.5 and 20.0 becomes 20.
                DecimalFormat dc = new DecimalFormat("#.#");
                double health = p.getHealth();
                String vida = dc.format(health);

                SendManager.sendMessage("messages.bowHealth", shooter, true, FFA.getPlugin(FFA.class), p.getName(), vida, "❤");
            }
        }.runTaskLater(this.main, 1);
    }
}
