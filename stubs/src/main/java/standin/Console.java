// Stand-in Minecraft server console: loads one plug-in jar and runs the lines read from standard input.
package standin;

import es.minetsii.languages.events.custom.LangsLoadEvent;
import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;

public class Console {

	public static PrintStream out = System.out;

	public static void main(String[] args) throws Exception {
		run(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new BufferedReader(new InputStreamReader(System.in)));
	}

	// Colour codes are dropped, as a plain console shows them.
	public static void print(String text) {
		if (text != null) out.println(text.replaceAll("\u00a7.", ""));
	}

	@SuppressWarnings("unchecked")
	public static void run(ClassLoader loader, BufferedReader in) throws Exception {
		Server server = Bukkit.server = new Server();
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(loader.getResourceAsStream("plugin.yml"));
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) server.commands.put(name, new PluginCommand(name));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		call(new LangsLoadEvent());
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.trim().isEmpty()) run(server, line.trim().split("\\s+"));
			} catch (Exception e) {
				e.printStackTrace(out);
			}
		}
		plugin.onDisable();
		server.scheduler.shutdown();
	}

	private static <E extends Event> E call(E event) {
		return Bukkit.getServer().getPluginManager().callEvent(event);
	}

	private static void run(Server server, String[] w) {
		Player p = w.length > 1 ? server.players.get(w[1]) : null;
		PlayerInventory inv = p == null ? null : p.getInventory();
		switch (w[0]) {
			case "join":
				// Every join spawns at 0, 64, 0, not at the world spawn or a saved position as on
				// a server.
				server.players.put(w[1], p = new Player(w[1], new Location(server.world, 0, 64, 0, 0, 0)));
				print(call(new PlayerJoinEvent(p)).message);
				break;
			case "quit":
				print(call(new PlayerQuitEvent(p)).message);
				server.players.remove(w[1]);
				break;
			case "op":
				p.op = true;
				break;
			case "give":
				inv.addItem(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
				break;
			case "move": // a listener that teleports the player overrides the move
				Location from = p.getLocation();
				if (call(new PlayerMoveEvent(p)).getPlayer().getLocation() == from) p.teleport(new Location(server.world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0, 0));
				break;
			case "place":
				Block block = p.getLocation().getBlock();
				// The block changes before the event and listeners cannot undo it, unlike Bukkit,
				// where cancelling reverts it.
				block.setType(Material.valueOf(w[2]));
				call(new BlockPlaceEvent(block));
				break;
			case "shoot":
				Player target = server.players.get(w[2]);
				// The damage applies whatever listeners do, where a real server would skip it for
				// a cancelled event.
				call(new EntityDamageByEntityEvent(new Arrow(p), target));
				double health = target.getHealth() - Double.parseDouble(w[3]);
				target.killer = health <= 0 ? p : null;
				target.setHealth(Math.max(0, health));
				break;
			case "kill":
				p.killer = w.length > 2 ? server.players.get(w[2]) : null;
				p.setHealth(0);
				break;
			case "eat":
				inv.held = Integer.parseInt(w[2]);
				ItemStack food = inv.getItemInHand();
				if (!call(new PlayerItemConsumeEvent(p, new ItemStack(food))).isCancelled()) {
					food.setAmount(food.getAmount() - 1);
					if (food.getAmount() == 0) inv.getContents()[inv.held] = null;
				}
				break;
			case "tick":
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.scheduler.tick();
				break;
			case "show":
				print(p.getName() + " at " + p.getLocation() + " health " + p.getHealth() + " level " + p.getLevel());
				print("effects " + p.getActivePotionEffects() + " armor " + Arrays.toString(inv.getArmorContents()));
				for (int i = 0; i < 36; i++) if (inv.getContents()[i] != null) print("slot " + i + " " + inv.getContents()[i]);
				print("block " + p.getLocation().getBlock().getType());
				Objective side = p.scoreboard == null ? null : p.scoreboard.sidebar;
				if (side != null) {
					print("sidebar " + side.displayName);
					side.scores.entrySet().stream().sorted((a, b) -> b.getValue().score - a.getValue().score)
							.forEach(e -> print("  " + e.getValue().score + " " + e.getKey()));
				}
				break;
			default: // "/ffa ARGS…" from the console, "NAME /ffa ARGS…" from a player
				int at = w[0].startsWith("/") ? 0 : 1;
				PluginCommand command = server.commands.get(w[at].substring(1));
				org.bukkit.command.CommandSender sender = at == 0 ? Console::print : server.players.get(w[0]);
				// The returned boolean is ignored, so false shows no usage message as Bukkit
				// would.
				command.executor.onCommand(sender, command, w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
		}
	}
}
