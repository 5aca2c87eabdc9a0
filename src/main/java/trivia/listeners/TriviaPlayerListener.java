/*
 * Reacts to players joining or leaving trivia and to players quitting the server. It keeps the
 * plugin's players in step and drives the host's welcome and questions.
 */
package trivia.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import trivia.Trivia;
import trivia.events.JoinTriviaEvent;
import trivia.events.LeaveTriviaEvent;

public class TriviaPlayerListener implements Listener {
    private Trivia plugin;


    public TriviaPlayerListener(Trivia plugin) {
        this.plugin = plugin;
    }


    @EventHandler
    public void onPlayerJoinTrivia(JoinTriviaEvent event) {
        this.plugin.addPlayer(event.getSender());
        this.plugin.getHost().welcomePlayer(event.getSender());
        // The player is added and welcomed before startTrivia runs, and only then is asked a
        // question.
        this.plugin.startTrivia();
        this.plugin.getHost().askQuestion(event.getSender());
    }


    @EventHandler
    public void onPlayerLeaveTrivia(LeaveTriviaEvent event) {
        this.plugin.removePlayer(event.getSender());
        // The player is removed before stopTrivia is called.
        this.plugin.stopTrivia();
    }


    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Unlike leaving trivia, quitting the server only removes the player and never calls
        // stopTrivia.
        this.plugin.removePlayer(event.getPlayer());
    }
}
