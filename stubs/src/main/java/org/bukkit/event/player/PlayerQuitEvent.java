// Stand-in for Bukkit's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	public String message;

	public PlayerQuitEvent(Player player) {
		super(player);
		// Fixed here; Bukkit's server supplies it.
		this.message = player.getName() + " left the game";
	}

	public void setQuitMessage(String message) { this.message = message; }
}
