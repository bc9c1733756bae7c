/*
 * Wraps one named YAML file in the plugin's data folder, offering typed getters and a save that
 * reports success. FFA keeps one instance for Location.yml, and the setSpawn command writes into
 * its config and then calls save.
 */
package me.prinolin.plugins.configs;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import me.prinolin.plugins.FFA;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Settings {

  private FileConfiguration config;
  private File file;
  private FFA main;

  /**
   * Loads <name>.yml from the data folder. When the file is absent, it is created from the bundled
   * resource of the same name. Load or save errors are printed.
   */
  public Settings(FFA main, String name) {
    this.main = main;
    this.file = new File(this.main.getDataFolder(), name + ".yml");
    // Loads an empty configuration when the file is absent; the defaults step below then fills and
    // writes it.
    this.config = YamlConfiguration.loadConfiguration(file);
    InputStream readConfig = this.main.getResource(name + ".yml");
    YamlConfiguration defaults = YamlConfiguration.loadConfiguration(readConfig);
    try {
      if (!file.exists()) {
        config.addDefaults(defaults);
        config.options().copyDefaults(true);
        config.save(file);
      } else {
        config.load(file);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes and saves only when the path is missing, so an existing value is never overwritten.
   */
  public void setDefault(String path, String value) {
    if (!config.contains(path)) {
      config.set(path, value);
      save();
    }
  }

  /**
   * Returns false instead of throwing, letting callers such as setSpawn skip their confirmation.
   */
  public boolean save() {
    try {
      config.save(file);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public FileConfiguration getConfig() {
    return config;
  }

  public File getFile() {
    return file;
  }

  public String get(String path) {
    // Converts & codes to § like Config.getString; getLines below does no such conversion.
    return config.getString(path).replace("&", "§");
  }

  public String[] getLines(String path) {
    // Splits on newline characters, so one multi-line string becomes several lines.
    return config.getString(path).split("\\n");
  }

  public int getInt(String path) {
    return config.getInt(path);
  }

  public List<String> getList(String path) {
    return config.getStringList(path);
  }

}
