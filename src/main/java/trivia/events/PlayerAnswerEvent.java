/*
 * Carries a player and the answer text they sent; the answer command fires it with its arguments
 * joined by spaces. One static HandlerList serves getHandlers and getHandlerList.
 */
package trivia.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerAnswerEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private Player sender;
	private String answer;
	
	public PlayerAnswerEvent(Player sender, String answer){
		this.sender = sender;
		this.answer = answer;
	}
	
	public Player getSender(){
		return sender;
	}
	
	public String getAnswer(){
		return answer;
	}
	
	public HandlerList getHandlers(){
		return handlers;
	}
	
	public static HandlerList getHandlerList(){
		return handlers;
	}
}
