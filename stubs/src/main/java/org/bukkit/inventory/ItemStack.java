// Stand-in for Bukkit's ItemStack, written to YAML as {==: ItemStack, type, amount, name, lore}.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		// Shares the meta; Bukkit's copy constructor clones it.
		this.meta = stack.meta;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public boolean hasItemMeta() { return meta != null; }
	/**
	 * Returns the stored meta, so edits apply without setItemMeta; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	public boolean equals(Object o) { return o instanceof ItemStack && o.toString().equals(toString()); }
	public String toString() { return type + " x" + amount + (meta == null ? "" : " " + meta.getDisplayName() + " " + meta.lore); }

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("==", "ItemStack");
		map.put("type", type.name());
		if (amount != 1) map.put("amount", amount);
		if (meta != null) {
			map.put("name", meta.getDisplayName());
			map.put("lore", meta.lore);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack stack = new ItemStack(Material.valueOf((String) map.get("type")), (int) map.getOrDefault("amount", 1));
		if (map.containsKey("name") || map.containsKey("lore")) {
			stack.meta = new ItemMeta();
			stack.meta.setDisplayName((String) map.get("name"));
			stack.meta.setLore((List<String>) map.get("lore"));
		}
		return stack;
	}
}
