// Stand-in for the Bukkit server (no registry serves it): loads the plugin that plugin.yml names,
// runs its commands, events and scheduled tasks, and prints what players and the console receive.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	// The lines run as the console that no plugin command took
	public final List<String> console = new ArrayList<String>();
	private final JavaPlugin plugin;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Set<String> defaultPermissions = new HashSet<String>();
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();
	private long ticks;
	private final CommandSender consoleSender = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + ChatColor.stripColor(message));
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet())
			commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
		for (Map.Entry<String, Map<String, Object>> permission : ((Map<String, Map<String, Object>>) description.get("permissions")).entrySet())
			if (Boolean.TRUE.equals(permission.getValue().get("default")))
				defaultPermissions.add(permission.getKey());
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return consoleSender;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public Player getPlayer(String name) {
		// Only an exact, case-sensitive name matches here; Bukkit's getPlayer also accepts a
		// case-insensitive start of an online player's name.
		for (Player player : players)
			if (player.getName().equals(name))
				return player;
		return null;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0]);
		if (command != null)
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		// A line no plugin declares is only recorded or refused here; a real server would run
		// vanilla commands such as give or effect.
		if (sender instanceof Player)
			sender.sendMessage("Unknown command.");
		else {
			console.add(line);
			System.out.println("[console] " + line);
		}
		return false;
	}

	public Player join(String name) {
		Player player = new Player(this, name, new HashSet<String>(defaultPermissions));
		players.add(player);
		return player;
	}

	public void quit(Player player) {
		if (players.remove(player))
			pluginManager.callEvent(new PlayerQuitEvent(player));
	}

	public void schedule(Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	// Moves the clock on, 20 ticks a second, running each task when its tick comes
	public void passTime(int seconds) {
		long end = ticks + 20L * seconds;
		while (true) {
			Runnable next = null;
			for (Map.Entry<Runnable, Long> task : tasks.entrySet())
				if (task.getValue() <= end && (next == null || task.getValue() < tasks.get(next)))
					next = task.getKey();
			if (next == null)
				break;
			ticks = tasks.remove(next);
			next.run();
		}
		ticks = end;
	}

	public void stop() {
		plugin.onDisable();
	}
}
