// Stand-in for Bukkit's PlayerInventory: 36 slots, the held one, and 4 armour slots.
package org.bukkit.inventory;

public class PlayerInventory {

	private final ItemStack[] contents = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];
	public int held;

	/**
	 * No stacking or leftover result, unlike Bukkit.
	 */
	public void addItem(ItemStack item) {
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] == null) {
				contents[i] = item;
				return;
			}
		}
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < contents.length; i++) {
			if (item.equals(contents[i])) contents[i] = null;
		}
	}

	public ItemStack getItemInHand() { return contents[held]; }
	/**
	 * The live array; Bukkit returns a copy.
	 */
	public ItemStack[] getContents() { return contents; }
	public void setContents(ItemStack[] items) { copy(items, contents); }
	public ItemStack[] getArmorContents() { return armor.clone(); }
	public void setArmorContents(ItemStack[] items) { copy(items, armor); }

	private static void copy(ItemStack[] from, ItemStack[] to) {
		for (int i = 0; i < to.length; i++) to[i] = i < from.length ? from[i] : null;
	}
}
