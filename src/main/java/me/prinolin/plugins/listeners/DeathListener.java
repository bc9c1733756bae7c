/*
 * Handles player deaths by hiding the vanilla death message, adding a death to the victim's stored
 * stats and resetting the victim's XP level, which serves as a kill streak. When another player
 * made the kill, the killer gets a kill in their stats, one level, messages and a sound. Certain
 * streak values are announced to everyone online.
 */
package me.prinolin.plugins.listeners;

import es.minetsii.languages.utils.SendManager;

import java.text.DecimalFormat;

import me.prinolin.plugins.FFA;
import me.prinolin.plugins.data.GamePlayer;
import me.prinolin.plugins.utils.Particle;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

    private final FFA main;

    public DeathListener(FFA plugin) {
        this.main = plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity().getPlayer();
        Player k = e.getEntity().getKiller();
        e.setDeathMessage(null);

        // getKiller is null when no player caused the death, and null fails this instanceof check.
        if (!(k instanceof Player)) {

            SendManager.sendMessage("messages.playerDeath", p, true, FFA.getPlugin(FFA.class));

            p.setLevel(0);

            if (FFA.getInstance().getConfig().getBoolean("options.deathParticle")) {
                Particle.display(p, Effect.MOBSPAWNER_FLAMES, 2);
            }

            GamePlayer gp = FFA.getPC().getPlayer(p.getUniqueId());
            gp.setDeaths(gp.getDeaths() + 1);

        } else {

            // The victim's health is formatted with at most one decimal for the killer's message.
            DecimalFormat dc = new DecimalFormat("#.#");
            double healthUser = p.getHealth();
            String vidaUser = dc.format(healthUser);

            SendManager.sendMessage("messages.playerKill", k, true, FFA.getPlugin(FFA.class), p.getName(), vidaUser, "❤");

            if (FFA.getInstance().getConfig().getBoolean("options.deathParticle")) {
                Particle.display(p, Effect.MOBSPAWNER_FLAMES, 2);
            }

            // The XP level is the streak counter: each kill adds one, and the victim's level is
            // reset to 0 below.
            k.setLevel(k.getLevel() + 1);

            SendManager.sendMessage("messages.streakInfo", k, true, FFA.getPlugin(FFA.class), k.getLevel());

            k.playSound(k.getLocation(), Sound.ORB_PICKUP,10,10);

            GamePlayer gk = FFA.getPC().getPlayer(k.getUniqueId());
            gk.setKills(gk.getKills() + 1);

            DecimalFormat dc1 = new DecimalFormat("#.#");
            double health = k.getHealth();
            String vida = dc1.format(health);

            SendManager.sendMessage("messages.playerDeathByPlayer", p, true, FFA.getPlugin(FFA.class), k.getName(), vida, "❤");

            p.setLevel(0);

            GamePlayer gp = FFA.getPC().getPlayer(p.getUniqueId());
            gp.setDeaths(gp.getDeaths() + 1);

            // This is checked after the increment, so a killer at level 4 who kills again reaches
            // 5 and triggers the broadcast. Values between milestones, such as 51 to 74, announce
            // nothing.
            if (k.getLevel() == 5 || k.getLevel() == 10 || k.getLevel() == 15 || k.getLevel() == 20 || k.getLevel() == 25 || k.getLevel() == 30 || k.getLevel() == 35 || k.getLevel() == 40 || k.getLevel() == 45 || k.getLevel() == 50 || k.getLevel() == 75 || k.getLevel() == 100 || k.getLevel() == 150 || k.getLevel() == 200 || k.getLevel() == 300 || k.getLevel() == 500 || k.getLevel() == 750 || k.getLevel() == 999 || k.getLevel() == 1000) {

                for (Player o : Bukkit.getOnlinePlayers()) {

                    SendManager.sendMessage("messages.playerStreak", o, true, FFA.getPlugin(FFA.class), k.getName(), k.getLevel());
                }
            }
        }

    }
}
