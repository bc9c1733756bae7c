// Stand-in for Bukkit's Projectile.
package org.bukkit.entity;

public class Projectile extends Entity {

	private final Player shooter;

	public Projectile(Player shooter) { this.shooter = shooter; }
	/**
	 * The shooter is fixed at creation; Bukkit's Projectile also has setShooter.
	 */
	public Player getShooter() { return shooter; }
}
