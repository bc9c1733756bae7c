// Stand-in for the language plug-in's LanguageUtils: reads a plug-in's lang/en.yml from its jar.
package es.minetsii.languages.utils;

import java.util.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class LanguageUtils {

	public static final Map<Plugin, FileConfiguration> files = new HashMap<>();

	public static void loadPlugin(JavaPlugin plugin) {
		files.put(plugin, YamlConfiguration.loadConfiguration(plugin.getResource("lang/en.yml")));
	}
}
