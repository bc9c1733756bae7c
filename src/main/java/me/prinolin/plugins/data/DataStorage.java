/*
 * Reads and writes one ProFFA row per player, keyed by the UUID string, over the connection
 * FFA.getDB() holds. Both methods print any SQLException and return normally, so a failed load
 * leaves the player's current counts and a failed save leaves the row as it was.
 */
package me.prinolin.plugins.data;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.prinolin.plugins.FFA;

public class DataStorage {

    /**
     * Fills in the stored kills and deaths, if the player has a row.
     */
    public void loadPlayer(GamePlayer gp) {
        String sql = "SELECT kills, deaths FROM ProFFA WHERE uuid = ?";
        try (PreparedStatement st = FFA.getDB().getConnection().prepareStatement(sql)) {
            st.setString(1, gp.getUuid().toString());
            // Closing the statement at the end of the try also closes this ResultSet, as JDBC
            // specifies.
            ResultSet rs = st.executeQuery();
            if (rs.next()) {
                gp.setKills(rs.getInt("kills"));
                gp.setDeaths(rs.getInt("deaths"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void savePlayer(GamePlayer gp) {
        // An upsert on the uuid primary key: a new UUID inserts a row, and a known one has its
        // name, kills and deaths overwritten with the values given.
        String sql = "INSERT INTO ProFFA (uuid, playername, kills, deaths) VALUES (?, ?, ?, ?) "
                + "ON DUPLICATE KEY UPDATE playername = VALUES(playername), kills = VALUES(kills), deaths = VALUES(deaths)";
        try (PreparedStatement st = FFA.getDB().getConnection().prepareStatement(sql)) {
            st.setString(1, gp.getUuid().toString());
            st.setString(2, gp.getName());
            st.setInt(3, gp.getKills());
            st.setInt(4, gp.getDeaths());
            st.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
