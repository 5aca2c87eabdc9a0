// Stand-in for a Minecraft server's console: loads the plugin with the plugins folder plugins/,
// then plays the lines typed on standard input until its end, when the server stops.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			System.out.println("> " + line);
			String[] words = line.trim().split(" +", 2);
			String rest = words.length > 1 ? words[1] : "";
			Player player = server.getPlayer(words[0].equals("quit") ? rest : words[0]);
			if (words[0].equals("join") && !rest.isEmpty())
				server.join(rest);
			else if (words[0].equals("wait") && rest.matches("\\d+"))
				server.passTime(Integer.parseInt(rest));
			else if (player != null && words[0].equals("quit"))
				server.quit(player);
			else if (player != null && rest.startsWith("/"))
				player.performCommand(rest.substring(1));
			else
				System.out.println("Lines: join <name>, <name> /<command> [args], quit <name>, wait <seconds>");
		}
		server.stop();
	}
}
