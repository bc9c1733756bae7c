// Stand-in for Bukkit's PluginManager: calls each @EventHandler method that takes the event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import standin.Console;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

	/**
	 * Runs in registration order with no priorities or cancel checks; Bukkit's returns void.
	 */
	public <E extends Event> E callEvent(E event) {
		for (Listener listener : listeners) {
			for (Method m : listener.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						Console.print("Could not pass " + event.getClass().getSimpleName() + " to " + m);
						e.getCause().printStackTrace(Console.out);
					}
				}
			}
		}
		return event;
	}
}
