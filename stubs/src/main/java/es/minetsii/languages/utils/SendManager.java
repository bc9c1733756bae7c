// Stand-in for the language plug-in's SendManager: messages of the loaded plug-ins, {0}, {1}… replaced.
package es.minetsii.languages.utils;

import java.util.*;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SendManager {

	public static final Map<Plugin, FileConfiguration> messages = new HashMap<>();

	public static String getMessage(String key, Plugin plugin) { return getMessage(key, null, plugin); }

	// A key that is not loaded gives the key itself.
	public static String getMessage(String key, Player player, Plugin plugin, Object... args) {
		FileConfiguration lang = messages.get(plugin);
		String text = lang == null || lang.getString(key) == null ? key : lang.getString(key);
		for (int i = 0; i < args.length; i++) text = text.replace("{" + i + "}", String.valueOf(args[i]));
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public static void sendMessage(String key, Player player, boolean prefix, Plugin plugin, Object... args) {
		player.sendMessage((prefix ? getMessage("prefix", plugin) : "") + getMessage(key, player, plugin, args));
	}
}
