// Stand-in for the Bukkit server API: a player on the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	// What the player received, colour codes stripped
	public final List<String> messages = new ArrayList<String>();
	public final Set<String> permissions;
	private final Server server;
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();

	public Player(Server server, String name, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	/**
	 * Only names in the set count here; Bukkit also weighs operator status, permission defaults
	 * and child permissions.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void sendMessage(String message) {
		message = ChatColor.stripColor(message);
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void sendMessage(String[] messages) {
		for (String message : messages)
			sendMessage(message);
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}
}
