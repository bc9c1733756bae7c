// Stand-in for Bukkit's Objective.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {

	private final Scoreboard board;
	public String displayName;
	public final Map<String, Score> scores = new LinkedHashMap<>();

	Objective(Scoreboard board) { this.board = board; }
	/**
	 * Ignores the slot; always becomes the sidebar.
	 */
	public void setDisplaySlot(DisplaySlot slot) { board.sidebar = this; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public Score getScore(String entry) { return scores.computeIfAbsent(entry, k -> new Score()); }
}
