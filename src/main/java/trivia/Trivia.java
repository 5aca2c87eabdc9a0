/*
 * Bukkit plugin entry point that keeps the list of trivia participants, owns the Host that asks
 * questions, and wires the /trivia and /x commands and two listeners to itself. Players are
 * matched by unique id. Start and stop checks compare the participant count with thresholds from
 * config.yml, using the bundled default config when a value is negative.
 */
package trivia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import trivia.commandExecutors.AnswerCommandExecutor;
import trivia.commandExecutors.TriviaCommandExecutor;
import trivia.host.Host;
import trivia.listeners.AnswerEventListener;
import trivia.listeners.TriviaPlayerListener;

public class Trivia extends JavaPlugin {
	
	/**
	 * Live list that Host iterates to send every announcement; addPlayer keeps it free of
	 * duplicates.
	 */
	private ArrayList<Player> participants;
	private Host host;
	private FileConfiguration config;
	 
    public void onEnable(){
    	try {
    		// A failure here is only logged, and enabling carries on.
    		Metrics metrics = new Metrics(this);
    		System.out.println(String.format("[Trivia] Opt-out of stat collection is set to %s", metrics.isOptOut()));
    		metrics.start();
    	} catch (IOException e) {
    		getLogger().warning("Failed to submit the stats");
    	}
    	
    	participants = new ArrayList<Player>();
    	this.getCommand("trivia").setExecutor(new TriviaCommandExecutor(this));
    	this.getCommand("x").setExecutor(new AnswerCommandExecutor(this));
    	

		// Ensure file directory exists
		this.getDataFolder().mkdirs();
		
		ConfigAccessor ca = new ConfigAccessor(this, "config.yml");
		ca.reloadConfig();
		ca.saveDefaultConfig();
		config = ca.getConfig();
    	// A missing host key in config.yml falls back to the plugin's bundled default config.
    	String name = config.getString("host");
    	if(name == null)
    		name = this.getConfig().getString("host");
    	// Building Host loads every question file in the data folder's questions directory, and
    	// first writes a default file if the directory is empty.
    	host = new Host(this, name);
    	
    	AnswerEventListener ael = new AnswerEventListener(this);
    	TriviaPlayerListener tpl = new TriviaPlayerListener(this);
    	this.getServer().getPluginManager().registerEvents(ael, this);
    	this.getServer().getPluginManager().registerEvents(tpl, this);
    }
 
    public void onDisable() {
    	participants = new ArrayList<Player>();
		
		ConfigAccessor ca = new ConfigAccessor(this, "config.yml");
		ca.reloadConfig();
		ca.saveConfig();
    	String name = config.getString("host");
    	if(name == null)
    		name = this.getConfig().getString("host");
    	host = new Host(this, name);
    }
    
    public Host getHost(){
    	return host;
    }
    
    public void dispatchReward(String name){
    	// Every "@p" becomes the player name and the command runs as the console, so "give @p
    	// diamond 1" for Steve runs "give Steve diamond 1".
    	String command = config.getString("reward").replace("@p", name);
		this.getServer().dispatchCommand(this.getServer().getConsoleSender(), command);
    }
    
    public void dispatchPunishment(String name){
    	String command = config.getString("punishment").replace("@p", name);
		this.getServer().dispatchCommand(this.getServer().getConsoleSender(), command);
    }
    
    public void addPlayer(Player pl){
    	if(!isPlaying(pl))
    		participants.add(pl);
    }
    
    public void removePlayer(Player pl){
    	// Removes every entry with a matching unique id, and uses the iterator's remove so the
    	// list can change during the loop.
    	Iterator<Player> p = participants.iterator();
		while(p.hasNext())
			if(p.next().getUniqueId().equals(pl.getUniqueId()))
				p.remove();
    }
    
    public boolean isPlaying(Player pl){
    	// Compares unique ids instead of using contains, so another Player object for the same
    	// account still matches.
    	Iterator<Player> p = participants.iterator();
		boolean exists = false;
		while(p.hasNext())
			if(p.next().getUniqueId().equals(pl.getUniqueId()))
				exists = true;
		return exists;
    }
    
    public ArrayList<Player> getParticipants(){
    	// Returns the list itself, so callers share and can change membership.
    	return participants;
    }
    
    public void startTrivia(){
    	// The key must hold an integer string, and a negative value defers to the default config.
    	int min = Integer.parseInt(config.getString("players.min.start"));
    	if(min < 0)
    		min = Integer.parseInt(this.getConfig().getString("players.min.start"));
    	// Starts only when the count equals the minimum exactly: with min 3 the third join starts
    	// a game, and gameStarted stops a fourth from starting another. All online players are
    	// told, not just participants.
    	if(participants.size() == min && !host.gameStarted()){
    		for(Player p : this.getServer().getOnlinePlayers())
    			p.sendMessage(new String[]{ChatColor.GOLD + "Trivia is starting!", ChatColor.GREEN + "/trivia join" + ChatColor.GOLD + " to play!"});
    		host.startAskingQuestions();
    	}
    }
    
    public void stopTrivia(){
    	int min = Integer.parseInt(config.getString("players.min.stop"));
    	if(min < 0)
    		min = Integer.parseInt(this.getConfig().getString("players.min.stop"));
    	// With min 1, questions stop once one or no participants remain.
    	if(participants.size() <= min && host.gameStarted())
			host.stopAskingQuestions();
    }
    
    public FileConfiguration getCustomConfig() {
        if (config == null) {
        	ConfigAccessor ca = new ConfigAccessor(this, "config.yml");
            config = ca.getConfig();
        }
        return config;
    }
    
    public void help(Player p){
    	// Everyone gets the header, and each usage line needs its own permission.
    	p.sendMessage("Trivia Command Usage");
    	if(p.hasPermission("trivia.help"))
    		p.sendMessage(ChatColor.RED + "/trivia help" + ChatColor.WHITE + " Lists your command options");
    	if(p.hasPermission("trivia.answer"))
    		p.sendMessage(ChatColor.RED + "/x <answer>" + ChatColor.WHITE + " Answer the current question");
    	if(p.hasPermission("trivia.join"))
    		p.sendMessage(ChatColor.RED + "/trivia join" + ChatColor.WHITE + " Join or start a game of trivia");
    	if(p.hasPermission("trivia.leave"))
    		p.sendMessage(ChatColor.RED + "/trivia leave" + ChatColor.WHITE + " Leave trivia");
    	if(p.hasPermission("trivia.repeat"))
    		p.sendMessage(ChatColor.RED + "/trivia repeat" + ChatColor.WHITE + " Asks the host to repeat the current question");
    	if(p.hasPermission("trivia.new"))
    		p.sendMessage(ChatColor.RED + "/trivia new" + ChatColor.WHITE + " Asks the host to provide a new question");
    }
}
