// Stand-in for Bukkit's Scoreboard: only the objective shown in the sidebar is kept.
package org.bukkit.scoreboard;

public class Scoreboard {

	public Objective sidebar;

	public Objective registerNewObjective(String name, String criteria) { return new Objective(this); }
}
