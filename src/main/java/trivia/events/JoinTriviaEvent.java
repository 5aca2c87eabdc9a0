/*
 * A Bukkit event holding the player who asked to join trivia; getHandlers and the static
 * getHandlerList share one list, as Bukkit needs for every event class.
 */
package trivia.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class JoinTriviaEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private Player sender;
	
	public JoinTriviaEvent(Player sender){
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
