/*
 * Stores one shared kit in a YAML file and hands it out. guardarkit writes a player's armor and
 * inventory to the file, and darkit reads the file into another player's inventory, replacing what
 * they hold. Both methods use the same keys and path.
 */
package me.prinolin.plugins.kit;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitSystem {
    public static void guardarkit(Player p) throws IOException {
        p.updateInventory();

        YamlConfiguration c = new YamlConfiguration();

        String armorPath = "KIT.armor";
        String contentPath = "KIT.contents";
        c.set(armorPath, p.getInventory().getArmorContents());
        c.set(contentPath, p.getInventory().getContents());

        //La ruta es relativa al directorio del servidor
        c.save(new File("plugins/ProFFA/kit/kit.yml"));
    }

    public static void darkit(Player p) {
        YamlConfiguration c = YamlConfiguration.loadConfiguration(new File("plugins/ProFFA/kit/kit.yml"));

        String armorPath = "KIT.armor";
        String contentPath = "KIT.contents";

        // The saved item arrays come back from the YAML as lists, so each one is turned back into
        // an array before it is set. Armor goes first, then the main contents.
        ItemStack[] content = ((List<ItemStack>) c.get(armorPath)).toArray(new ItemStack[0]);
        p.getInventory().setArmorContents(content);
        content = ((List<ItemStack>) c.get(contentPath)).toArray(new ItemStack[0]);
        p.getInventory().setContents(content);
        p.updateInventory();
    }
}
