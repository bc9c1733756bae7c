/*
 * Opens a single MySQL connection from the MySQL.* config keys in the constructor and keeps it for
 * the object's lifetime. createTables and addColumn run schema statements on it, and getConnection
 * shares it with the rest of the plug-in.
 */
package me.prinolin.plugins.data;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import me.prinolin.plugins.configs.Config;

public class Database {

    private final Connection connection;

    public Database() throws ClassNotFoundException, SQLException {
        Class.forName("com.mysql.jdbc.Driver");
        String url = "jdbc:mysql://" + Config.getString("MySQL.host") + ":" + Config.getInt("MySQL.port") + "/"
                + Config.getString("MySQL.database");
        connection = DriverManager.getConnection(url, Config.getString("MySQL.user"), Config.getString("MySQL.password"));
    }

    public void createTables() throws IOException, SQLException {
        try (Statement st = connection.createStatement()) {
            // IF NOT EXISTS leaves an existing table as it is, even one with fewer columns, so an
            // older table needs addColumn.
            st.executeUpdate("CREATE TABLE IF NOT EXISTS ProFFA (uuid VARCHAR(36) PRIMARY KEY, playername TEXT, "
                    + "kills INT NOT NULL DEFAULT 0, deaths INT NOT NULL DEFAULT 0)");
        }
    }

    public void addColumn(String name) throws IOException, SQLException {
        try (Statement st = connection.createStatement()) {
            // A column that already exists makes MySQL throw SQLException, which goes on to the
            // caller.
            st.executeUpdate("ALTER TABLE ProFFA ADD COLUMN " + name + " TEXT");
        }
    }

    public Connection getConnection() {
        return connection;
    }
}
