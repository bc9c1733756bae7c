/*
 * Static shortcuts over the plugin's main config. The config object is captured once, when this
 * class first loads, so the plugin instance must already be set by then.
 */
package me.prinolin.plugins.configs;

import java.util.List;

import me.prinolin.plugins.FFA;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {

	public static FileConfiguration config = FFA.getInstance().getConfig();

	public static int getInt(String path) {
		return config.getInt(path);
	}

	public static String getString(String path) {
		// Every & is replaced with §, turning & colour codes into chat colour codes.
		return config.getString(path).replace("&", "§");
	}

	public static boolean getBoolean(String path) {
		return config.getBoolean(path);
	}

	public static double getDouble(String path) {
		return config.getDouble(path);
	}

	public static List<String> getList(String path) {
		return config.getStringList(path);
	}
}
