// Stand-in for Bukkit's FileConfiguration: nested maps addressed by dotted paths, saved with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.*;

@SuppressWarnings("unchecked")
public class FileConfiguration {

	private Map<String, Object> map = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) o = o instanceof Map ? ((Map<String, Object>) o).get(key) : null;
		return o == null && defaults != null ? defaults.get(path) : o;
	}

	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public int getInt(String path) { return (int) getDouble(path); }
	public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public boolean contains(String path) { return get(path) != null; }
	/**
	 * A second call replaces the defaults here; Bukkit's addDefaults adds the values to those
	 * already set.
	 */
	public void addDefaults(FileConfiguration defaults) { this.defaults = defaults; }
	public FileConfiguration options() { return this; }

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List) ((List<Object>) get(path)).forEach(e -> list.add(String.valueOf(e)));
		return list;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = map;
		for (int i = 0; i < keys.length - 1; i++) m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		// A null value is stored here; Bukkit's set removes the path instead.
		m.put(keys[keys.length - 1], value instanceof Object[] ? new ArrayList<>(Arrays.asList((Object[]) value)) : value);
	}

	// Copies every default that is absent into this configuration.
	public void copyDefaults(boolean copy) {
		if (copy && defaults != null) merge(defaults.map, map);
	}

	private static void merge(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((k, v) -> {
			Object old = to.putIfAbsent(k, v);
			if (old instanceof Map && v instanceof Map) merge((Map<String, Object>) v, (Map<String, Object>) old);
		});
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toYaml(map), out);
		}
	}

	/**
	 * A YAML syntax error escapes as SnakeYAML's unchecked exception; Bukkit's load throws
	 * InvalidConfigurationException.
	 */
	public void load(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			read(in);
		}
	}

	void read(InputStream in) {
		Object data = fromYaml(new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8)));
		map = data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
	}

	private static Object toYaml(Object o) {
		if (o instanceof ItemStack) return ((ItemStack) o).serialize();
		if (o instanceof List) {
			List<Object> l = new ArrayList<>();
			((List<Object>) o).forEach(e -> l.add(toYaml(e)));
			return l;
		}
		if (!(o instanceof Map)) return o;
		Map<Object, Object> m = new LinkedHashMap<>();
		((Map<Object, Object>) o).forEach((k, v) -> m.put(k, toYaml(v)));
		return m;
	}

	private static Object fromYaml(Object o) {
		// Any map with a == key becomes an ItemStack here; Bukkit builds whichever class that key
		// names.
		if (o instanceof Map && ((Map<String, Object>) o).containsKey("==")) return ItemStack.deserialize((Map<String, Object>) o);
		if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> fromYaml(v));
		if (o instanceof List) ((List<Object>) o).replaceAll(FileConfiguration::fromYaml);
		return o;
	}
}
