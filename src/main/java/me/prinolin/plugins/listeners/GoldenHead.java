/*
 * Eating an item whose display name contains the configured golden head name gives custom healing
 * instead of the normal effect. The consume is cancelled, one item is taken by hand, every active
 * potion effect is cleared, and fixed absorption and regeneration effects are applied.
 */
package me.prinolin.plugins.listeners;

import es.minetsii.languages.utils.SendManager;

import me.prinolin.plugins.FFA;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GoldenHead implements Listener {

    public final FFA main;

    public GoldenHead(FFA plugin) {
        this.main = plugin;
    }

    /**
     * Replaces &-style color codes with the codes the game renders.
     */
    public static String Text(String textToTranslate) {
        return ChatColor.translateAlternateColorCodes('&', textToTranslate);
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent e) {
        Player p = e.getPlayer();
        //Los items sin nombre no pueden ser una golden head
        if (!e.getItem().hasItemMeta() || !e.getItem().getItemMeta().hasDisplayName()) return;
        String name = Text(e.getItem().getItemMeta().getDisplayName());
        String headName = SendManager.getMessage("golden-head.displayname", FFA.getPlugin(FFA.class));
        if (!name.contains(headName)) return;

        // Cancelling stops the vanilla effects and item use, which is why the item is taken away
        // by hand below.
        e.setCancelled(true);

        if (e.getItem().getAmount() == 1) {
            p.getInventory().remove(e.getItem());
        } else {
            p.getInventory().getItemInHand().setAmount(p.getInventory().getItemInHand().getAmount() - 1);
        }

        p.getActivePotionEffects().stream().forEach((effect) -> {
            p.removePotionEffect(effect.getType());
        });

        PotionEffect pot1 = new PotionEffect(PotionEffectType.ABSORPTION, 2400, 0);
        PotionEffect pot2 = new PotionEffect(PotionEffectType.REGENERATION, 200, 1);

        p.addPotionEffect(pot1);
        p.addPotionEffect(pot2);
    }
}
