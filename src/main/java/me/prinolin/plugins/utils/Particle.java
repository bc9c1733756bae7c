/*
 * Plays a world effect at a player's current location, passing data through unchanged.
 */
package me.prinolin.plugins.utils;

import org.bukkit.Effect;
import org.bukkit.entity.Player;

public class Particle {

    public static void display(Player player, Effect effect, int data){
        // Played through the world, so nearby players see it too.
        player.getWorld().playEffect(player.getLocation(), effect, data);
    }

}
