/*
 * Mutable kill and death counters for one player, with the UUID and name fixed at construction;
 * both counters start at 0 until set.
 */
package me.prinolin.plugins.data;

import java.util.UUID;

public class GamePlayer {

    private final UUID uuid;
    private final String name;
    private int kills;
    private int deaths;

    public GamePlayer(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getKills() {
        return kills;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    /**
     * Kills per death, rounded to two decimals. With no deaths yet, the kills themselves.
     */
    public double getKDR() {
        if (deaths == 0) {
            return kills;
        }
        // Multiplying by 100.0 forces double division: 1 kill over 3 deaths gives round(33.33) =
        // 33, then 0.33.
        return Math.round(kills * 100.0 / deaths) / 100.0;
    }
}
