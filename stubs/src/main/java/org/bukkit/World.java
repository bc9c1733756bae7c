// Stand-in for Bukkit's World: its blocks, all air until something is placed.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import standin.Console;

public class World {

	private final String name;
	private final Map<List<Double>, Block> blocks = new HashMap<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Only prints here; Bukkit plays the effect for nearby players.
	 */
	public void playEffect(Location location, Effect effect, int data) { Console.print("effect " + effect + " at " + location); }

	public Block getBlockAt(Location l) {
		return blocks.computeIfAbsent(Arrays.asList(Math.floor(l.getX()), Math.floor(l.getY()), Math.floor(l.getZ())), k -> new Block());
	}
}
