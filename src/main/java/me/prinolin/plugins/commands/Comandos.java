/*
 * Runs the ffa command for players who hold ffa.admin. With no arguments it shows help. The kit
 * subcommands save or hand out the kit through KitSystem, and setSpawn writes the player's
 * position into the spawn settings and saves them. The about subcommand prints plugin information,
 * and goldenhead gives a stack of named golden apples. Console senders get a refusal, players
 * without the permission get no reply, and an unknown subcommand ends silently.
 */
package me.prinolin.plugins.commands;

import es.minetsii.languages.utils.SendManager;

import java.io.IOException;
import java.util.Arrays;

import me.prinolin.plugins.FFA;
import me.prinolin.plugins.kit.KitSystem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Comandos implements CommandExecutor {

	/**
	 * Turns & colour codes into the section-sign codes that chat uses.
	 */
	public static String Text(String textToTranslate) {
		return ChatColor.translateAlternateColorCodes('&', textToTranslate);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(Text("&4Commands avaibles only for players!"));
			return true;
		}

		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("ffa")) {

			// A player without the permission gets no message at all.
			if (!p.hasPermission("ffa.admin")) {
				return true;
			}

			if (args.length == 0) {
				SendManager.sendMessage("commands.help", p, false, FFA.getPlugin(FFA.class));
				return true;
			}

			// Muestra o edita el kit
			if (args[0].equalsIgnoreCase("kit")) {
				// A second argument other than save or give falls through to the final return with
				// no reply.
				if (args.length == 1) {
					SendManager.sendMessage("commands.help-kit", p, false, FFA.getPlugin(FFA.class));
					return true;
				} else if (args[1].equalsIgnoreCase("save")) {
					// A failed save is printed, and the player is not told it was saved.
					try {
						KitSystem.guardarkit(p);
					} catch (IOException e) {
						e.printStackTrace();
						return true;
					}
					SendManager.sendMessage("commands.kitSaved", p, true, FFA.getPlugin(FFA.class));
					return true;
				} else if (args[1].equalsIgnoreCase("give")) {
					KitSystem.darkit(p);
					SendManager.sendMessage("commands.kitGived", p, true, FFA.getPlugin(FFA.class));
					return true;
				}
			}

			// Inserta la localizacion donde se encuentra el spawn
			else if (args[0].equalsIgnoreCase("setSpawn")) {

				// Stores world name, coordinates and view angles as six separate keys under
				// Location.spawn.
				FFA.spawn.getConfig().set("Location.spawn.world", p.getLocation().getWorld().getName());
				FFA.spawn.getConfig().set("Location.spawn.x", p.getLocation().getX());
				FFA.spawn.getConfig().set("Location.spawn.y", p.getLocation().getY());
				FFA.spawn.getConfig().set("Location.spawn.z", p.getLocation().getZ());
				FFA.spawn.getConfig().set("Location.spawn.yaw", p.getLocation().getYaw());
				FFA.spawn.getConfig().set("Location.spawn.pitch", p.getLocation().getPitch());
				// When saving the file fails, the error is printed by Settings and no confirmation
				// is sent.
				if (!FFA.spawn.save()) {
					return true;
				}

				SendManager.sendMessage("commands.spawn-set", p, true, FFA.getPlugin(FFA.class));
				return true;
			}

			// Informacion sobre el plugin
			else if (args[0].equalsIgnoreCase("about")) {
				p.sendMessage(Text("&7---=== &6About &7===---"));
				p.sendMessage(Text("&fPlugin: &bProFFA"));
				p.sendMessage(Text("&fVersion: &bv1.2"));
				p.sendMessage(Text("&fAuthor: &bDravenlow"));
				p.sendMessage(Text("&fJDK: &bJava 1.8"));
				return true;
			}

			// Da golden heads
			else if (args[0].equalsIgnoreCase("goldenhead")) {

				// Any other length is at least 2 here, so the branch below always runs.
				if (args.length == 1) {

					SendManager.sendMessage("commands.help-goldenhead", p, false, FFA.getPlugin(FFA.class));
					return true;
				}

				else if (args.length > 1) {
					// args[1] must parse as an integer; other text gets the usage message.
					Integer cantidad;
					try {
						// For example, "5" gives a stack of 5, while "abc" shows the usage
						// message. A successful give sends no message.
						cantidad = Integer.valueOf(args[1]);
					} catch (NumberFormatException e) {
						SendManager.sendMessage("commands.help-goldenhead", p, false, FFA.getPlugin(FFA.class));
						return true;
					}
					p.getInventory().addItem(GoldenHeads(p, cantidad));
				}
			}
		}
		return true;
	}

	/**
	 * The amount goes straight into the ItemStack; the display name and lore come from the
	 * language messages rather than from the player.
	 */
	private static ItemStack GoldenHeads(Player p, Integer cantidad) {
		ItemStack goldHeads = new ItemStack(Material.GOLDEN_APPLE, cantidad);
		ItemMeta gMeta = goldHeads.getItemMeta();

		gMeta.setDisplayName(SendManager.getMessage("golden-head.displayname", FFA.getPlugin(FFA.class)));

		// Each line of the description message becomes one lore line.
		String[] list = SendManager.getMessage("golden-head.desc", FFA.getPlugin(FFA.class)).split("\\n");

		gMeta.setLore(Arrays.asList(list));

		goldHeads.setItemMeta(gMeta);

		return goldHeads;
	}
}
