// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public class BlockPlaceEvent extends Event {

	private final Block block;

	public BlockPlaceEvent(Block block) { this.block = block; }
	public Block getBlock() { return block; }
}
