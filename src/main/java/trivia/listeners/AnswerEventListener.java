/*
 * Sends each player's answer to the host. A case-insensitive match with the host's current answer
 * earns an award, and any other answer is punished.
 */
package trivia.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import trivia.Trivia;
import trivia.events.PlayerAnswerEvent;

public final class AnswerEventListener implements Listener {
    private Trivia plugin;

    public AnswerEventListener(Trivia plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onAnswer(PlayerAnswerEvent event) {
        // Case is ignored, so an answer of "paris" matches a current answer of "Paris".
        if (this.plugin.getHost().getCurrentAnswer().equalsIgnoreCase(event.getAnswer())) {
            this.plugin.getHost().award(event.getSender(), event.getAnswer());
        } else {
            this.plugin.getHost().punish(event.getSender(), event.getAnswer());
        }
    }
}
