// Stand-in for Bukkit's Player: an online player of the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.*;
import org.bukkit.scoreboard.Scoreboard;
import standin.Console;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private double health = 20;
	private int level;
	private Location location;
	public Player killer;
	public boolean op;
	public Scoreboard scoreboard;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void sendMessage(String message) { Console.print("[" + name + "] " + message); }
	/**
	 * Any permission is granted exactly when op is set; Bukkit checks each permission and its
	 * default.
	 */
	public boolean hasPermission(String permission) { return op; }
	public String getName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	public Player getPlayer() { return this; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public void teleport(Location location) { this.location = location; }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Empty here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {}
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public double getHealth() { return health; }
	public Player getKiller() { return killer; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public boolean addPotionEffect(PotionEffect effect) { return effects.put(effect.getType(), effect) == null; }

	// At 0 the player dies, with the killer last set, and respawns at once.
	public void setHealth(double health) {
		// Any value is accepted; Bukkit throws IllegalArgumentException outside 0 to the maximum
		// health.
		this.health = health;
		if (health <= 0) {
			PluginManager pm = Bukkit.getServer().getPluginManager();
			Console.print(pm.callEvent(new PlayerDeathEvent(this)).message);
			killer = null;
			this.health = 20;
			pm.callEvent(new PlayerRespawnEvent(this));
		}
	}
}
