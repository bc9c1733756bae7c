// Stand-in for the language plug-in's LangsLoadEvent: fired once its languages load.
package es.minetsii.languages.events.custom;

import es.minetsii.languages.utils.LanguageUtils;
import es.minetsii.languages.utils.SendManager;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public class LangsLoadEvent extends Event {

	public void addPlugin(Plugin plugin) {
		SendManager.messages.put(plugin, LanguageUtils.files.get(plugin));
	}
}
