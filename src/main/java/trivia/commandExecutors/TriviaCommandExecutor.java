/*
 * Handles /trivia subcommands, each needing the base trivia permission and its own sub-permission.
 * Only Player senders act. Join and leave fire a custom event before the participant list changes.
 * A false return makes Bukkit print the command's usage text, and no arguments returns true
 * silently.
 */
package trivia.commandExecutors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import trivia.Trivia;
import trivia.events.JoinTriviaEvent;
import trivia.events.LeaveTriviaEvent;

public class TriviaCommandExecutor implements CommandExecutor {

	private Trivia plugin;
	
	public TriviaCommandExecutor(Trivia plugin){
		this.plugin = plugin;
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length > 0){
			if(sender.hasPermission("trivia")){
				
				// An unrecognised subcommand ends at the final return false.
				switch(args[0]){
				case "help" :
					if(sender.hasPermission("trivia.help") && sender instanceof Player)
						plugin.help((Player)sender);
					// Always false, so the usage text follows the help list.
					return false;
				case "join" :
					if(sender.hasPermission("trivia.join")){
						// A console sender passes the permission check but nothing happens, and
						// true is still returned.
						if(sender instanceof Player){
							JoinTriviaEvent jte = new JoinTriviaEvent((Player)sender);
				    		plugin.getServer().getPluginManager().callEvent(jte);
				    		plugin.addPlayer((Player)sender);
						}
						return true;
					}
					else
						sender.sendMessage("You do not have permission for this command");
					return false;
				case "leave" :
					if(sender.hasPermission("trivia.leave")){
						if(sender instanceof Player){
							LeaveTriviaEvent lte = new LeaveTriviaEvent((Player)sender);
				    		plugin.getServer().getPluginManager().callEvent(lte);
				    		plugin.removePlayer((Player)sender);
						}
						return true;
					}
					else
						sender.sendMessage("You do not have permission for this command");
					return false;
				case "repeat" :
					if(sender.hasPermission("trivia.repeat")){
						// Repeats only to participants, and Host repeats only while a question is
						// unanswered.
						if(sender instanceof Player && plugin.isPlaying((Player)sender))
							plugin.getHost().repeatQuestion((Player)sender);
						return true;
					}
					else
						sender.sendMessage("You do not have permission for this command");
					return false;
				case "new" :
					if(sender.hasPermission("trivia.new")){
						if(sender instanceof Player && plugin.isPlaying((Player)sender)){
							// Picks a new random question and announces it to every participant,
							// not just the sender.
							plugin.getHost().newQuestion();
							return true;
						}
						return false;
					}
					else
						sender.sendMessage("You do not have permission for this command");
					return false;
				}
				return false;
			}
			else
				sender.sendMessage("You do not have permission for that command.");
		}
		return true;
	}

}
