/*
 * Holds one GamePlayer per UUID. addPlayer creates it and loads the stored kills and deaths when
 * FFA.mysql is on, and savePlayersAsync writes every held player from an async scheduler task.
 */
package me.prinolin.plugins.controllers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.prinolin.plugins.FFA;
import me.prinolin.plugins.data.GamePlayer;

import org.bukkit.Bukkit;

public class PlayerController {

    private final HashMap<UUID, GamePlayer> players = new HashMap<>();

    /**
     * A player already known keeps the stats held here. A new one starts from the stored row when
     * MySQL is on.
     */
    public void addPlayer(UUID uuid) {
        if (players.containsKey(uuid)) return;
        // The player must be online here, since Bukkit.getPlayer gives null for a UUID that is not
        // online.
        GamePlayer gp = new GamePlayer(uuid, Bukkit.getPlayer(uuid).getName());
        if (FFA.mysql) {
            FFA.getDS().loadPlayer(gp);
        }
        players.put(uuid, gp);
    }

    public GamePlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    public void savePlayersAsync() {
        if (!FFA.mysql) return;
        // The snapshot is taken on the calling thread, so the async task never iterates the live
        // map.
        List<GamePlayer> list = new ArrayList<>(players.values());
        Bukkit.getScheduler().runTaskAsynchronously(FFA.getInstance(), () -> {
            for (GamePlayer gp : list) {
                FFA.getDS().savePlayer(gp);
            }
        });
    }
}
