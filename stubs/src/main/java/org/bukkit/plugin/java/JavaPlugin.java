// Stand-in for Bukkit's JavaPlugin: a plug-in's data folder, config.yml and jar resources.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() { plugins.put(getClass(), this); }
	public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(plugins.get(type)); }
	public void onEnable() {}
	public void onDisable() {}
	public InputStream getResource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
	public PluginCommand getCommand(String name) { return Bukkit.getServer().commands.get(name); }
	public Server getServer() { return Bukkit.getServer(); }
	public void saveDefaultConfig() { saveResource("config.yml", false); }

	public File getDataFolder() {
		return new File("plugins", YamlConfiguration.loadConfiguration(getResource("plugin.yml")).getString("name"));
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(getDataFolder(), name);
		// Returns quietly where Bukkit logs a warning.
		if (file.exists() && !replace) return;
		file.getParentFile().mkdirs();
		// A missing resource is not checked here; Bukkit throws IllegalArgumentException for it.
		try (InputStream in = getResource(name)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			config.addDefaults(YamlConfiguration.loadConfiguration(getResource("config.yml")));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
