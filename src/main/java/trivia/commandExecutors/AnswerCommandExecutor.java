/*
 * Turns an answer command from a player in the game into a PlayerAnswerEvent whose answer is the
 * arguments joined by single spaces, fired through the plugin manager.
 */
package trivia.commandExecutors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import trivia.Trivia;
import trivia.events.PlayerAnswerEvent;

public class AnswerCommandExecutor implements CommandExecutor {

	private Trivia plugin;
	
	public AnswerCommandExecutor(Trivia plugin){
		this.plugin = plugin;
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("trivia.answer")){
			if(args.length < 1)
				return false;
			if(sender instanceof Player && plugin.isPlaying((Player)sender)){
				PlayerAnswerEvent pae = new PlayerAnswerEvent((Player)sender, String.join(" ", args));
	    		plugin.getServer().getPluginManager().callEvent(pae);
			}
			return true;
		}
		else
			sender.sendMessage("You do not have permission for this command");
		// Reached only after a refusal; returning false also makes the usage follow the refusal.
		return false;
	}

}
