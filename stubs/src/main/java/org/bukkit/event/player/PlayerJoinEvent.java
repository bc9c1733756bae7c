// Stand-in for Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

	public String message;

	public PlayerJoinEvent(Player player) {
		super(player);
		// Fixed here; Bukkit's server supplies it.
		this.message = player.getName() + " joined the game";
	}

	public void setJoinMessage(String message) { this.message = message; }
}
