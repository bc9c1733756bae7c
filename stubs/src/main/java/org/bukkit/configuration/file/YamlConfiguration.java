// Stand-in for Bukkit's YamlConfiguration: loads a FileConfiguration from a file or a stream.
package org.bukkit.configuration.file;

import java.io.*;

public class YamlConfiguration extends FileConfiguration {

	// A missing file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) config.load(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	// Reads the stream to its end and closes it.
	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream stream = in) {
			config.read(stream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}
}
