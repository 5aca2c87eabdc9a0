/*
 * Carries the player who asked to leave trivia; one static HandlerList answers both getHandlers
 * and getHandlerList, as Bukkit event classes must.
 */
package trivia.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class LeaveTriviaEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private Player sender;
	
	public LeaveTriviaEvent(Player sender){
		this.sender = sender;
	}
	
	public Player getSender(){
		return sender;
	}
	
	public HandlerList getHandlers(){
		return handlers;
	}
	
	public static HandlerList getHandlerList(){
		return handlers;
	}
}
