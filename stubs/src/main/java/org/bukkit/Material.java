// Stand-in for Bukkit's Material: the materials the plug-in, its kit and its tests name.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, STATIONARY_WATER, GOLDEN_APPLE, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	IRON_SWORD, DIAMOND_SWORD, BOW, ARROW
}
