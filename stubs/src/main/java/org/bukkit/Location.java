// Stand-in for Bukkit's Location: a fixed point in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public Block getBlock() { return world.getBlockAt(this); }
	/**
	 * Name and coordinates only; Bukkit's toString prints all fields as Location{...}.
	 */
	public String toString() { return (world == null ? "no world" : world.getName()) + " " + x + " " + y + " " + z; }
}
