// Stand-in for the Bukkit server API: a command that plugin.yml declares.
package org.bukkit.command;

public class Command {

	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// An executor that returns false has the sender shown the usage
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor.onCommand(sender, this, label, args))
			return true;
		// Bukkit swaps <command> in the usage for the label; this sends it as is.
		sender.sendMessage(usage);
		return false;
	}
}
