/*
 * Each time the languages library fires its load event, this plugin is added to that event.
 */
package me.prinolin.plugins.listeners;

import es.minetsii.languages.events.custom.LangsLoadEvent;

import me.prinolin.plugins.FFA;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class LanguageEvent implements Listener {
    private final FFA main;

    public LanguageEvent(FFA plugin) {
        this.main = plugin;
    }

    @EventHandler
    public void registrarLenguaje(LangsLoadEvent e) {
        e.addPlugin(this.main);
    }
}
