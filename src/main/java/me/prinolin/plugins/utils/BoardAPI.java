/*
 * Builds a player's sidebar. Each call makes a new scoreboard, so the previous board and all its
 * lines are replaced, not updated.
 */
package me.prinolin.plugins.utils;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class BoardAPI {

    public static class ScoreboardUtil {

        /**
         * Gives the player a new scoreboard whose sidebar shows the title and each line at its score.
         */
        public static void rankedSidebarDisplay(Player p, String title, Map<String, Integer> lines) {
            Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
            // The dummy criterion means scores change only when set, here from the map.
            Objective obj = board.registerNewObjective("sidebar", "dummy");
            obj.setDisplaySlot(DisplaySlot.SIDEBAR);
            obj.setDisplayName(title);
            for (Map.Entry<String, Integer> line : lines.entrySet()) {
                // Map keys are the shown text, so every line must differ; lines with higher scores
                // show higher.
                obj.getScore(line.getKey()).setScore(line.getValue());
            }
            p.setScoreboard(board);
        }
    }
}
