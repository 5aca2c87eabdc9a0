package trivia.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import trivia.Trivia;
import trivia.models.QuestionCard;

/**
 * Runs the game. It draws random cards, announces them to the participants, rewards correct
 * answers and punishes wrong ones, and schedules the next question.
 */
public class Host {

	// Variables initialized once
	private ArrayList<QuestionCard> cards;
	private Trivia plugin;
	private String name;
	/**
	 * gameStarted spans the whole game. unanswered is true only while a question is open.
	 */
	private boolean gameStarted;
	
	// Strings for variation and better host immersion
	private String[] questionPrefixes;
	private String[] answerPrefixes;
	private String[] incorrectPrefixes;
	private String[] repeatPrefixes;
	
	// Variables that transition
	private boolean unanswered;
	/**
	 * Index into cards for the question in play. It is 0 until the first newQuestion.
	 */
	private int cardNum;

	public Host(Trivia plugin, String name) {
		this.plugin = plugin;
		this.name = name;
		
		// Instantiate the question and answer sets
		cards = new ArrayList<QuestionCard>();
		// With an empty deck, newQuestion's nextInt(0) throws IllegalArgumentException.
		collectCards();
		System.out.println(String.format("Deck size %d", cards.size()));
		
		// This variable allows the host to accept any answer
		// Always false outside of game so no false attempts are processed
		unanswered = false;
		gameStarted = false;
		
		/* Format for strings
		 * Any direct address of a player requires the name be added during execution
		 * Bukkit color codes must have at least one color code before addressing a player
		 * and have a color code afterwards
		 * Otherwise, No tailing color code is required, but one is allowed
		 */
		
		// Phrases for the host to ask a question
		questionPrefixes = new String[]{ 	"Alright, here's the question.",
											"Ok, question time.",
											"Hands on your buzzers.",
											"Pay close attention.",
											"Look sharp!  Here's your question.",
											"Its time for the next question.",
											"Are you ready?  Here's your question."
		};
		
		// Phrases for the host to congratulate a correct answer
		answerPrefixes = new String[]{ 	"Well done %s!",
										"Congrats %s!",
										"Great answer %s!",
										"That's it %s!",
										"You got it %s!",
										"Fantastic %s!",
										"Nice work %s!",
										"Good job %s!"
		};
		
		// Phrases for the host to ask a question again or repeat a question
		repeatPrefixes = new String[]{ 	"Pay attention now.",
										"Here it is again.",
										"Alright, once more.",
										"Are you paying attention?",
										"Here it is for those who wanted it again."
		};
		
		// Phrases for the host to respond when an answer is wrong
		incorrectPrefixes = new String[]{ 	"I'm sorry %s, %s is incorrect.",
											"%s, %s is not right.",
											"Try again %s, %s is incorrect.",
											"Oh dear %s, %s is not correct.",
											"Really %s?  %s is incorrect."
		};
	}
	
	public void startAskingQuestions(){
		unanswered = false;
		gameStarted = true;
		newQuestion();
	}
	
	/**
	 * Clearing unanswered makes award and punish ignore late answers. A pending break task sees
	 * gameStarted false and asks nothing.
	 */
	public void stopAskingQuestions(){
		unanswered = false;
		gameStarted = false;
	}
	
	public boolean gameStarted(){
		return gameStarted;
	}
	
	// Load cards
	private void collectCards(){
		File folder = new File(plugin.getDataFolder()+"/questions/");
		folder.mkdirs();
		try{
			// Defaults are written only into an empty folder. listFiles returns null if the path
			// is not a readable directory, and the NullPointerException that follows is caught
			// below.
			if(folder.listFiles().length < 1){
				// write some default files
				PrintWriter writer = new PrintWriter(plugin.getDataFolder()+"/questions/questions.txt", "UTF-8");
				writer.println("Who created Minecraft? | notch");
				writer.println("What ore can power devices? | redstone");
				writer.println("What ore is used for enchanting? | lapis lazuli");
				writer.println("What liquid do you need fire protection to swim through? | lava");
				writer.println("What direction does the minecraft sun rise from? | east");
				writer.close();
			}
			// Every regular file in the folder is read whatever its extension. Subdirectories are
			// skipped.
			for (File fileEntry : folder.listFiles()){
				System.out.println(String.format("Traversing %s", fileEntry));
				if (fileEntry.isFile()) {
					FileInputStream fstream = new FileInputStream(fileEntry);
					BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
					String strLine;
					while ((strLine = br.readLine()) != null)
						addCard(strLine);
					br.close();
					fstream.close();
				}
			}
		} catch (IOException ioe) {
			System.out.println(String.format("[Trivia] Error reading file within %s", folder));
		} catch(NullPointerException npe){
			System.out.println(String.format("[Trivia] Missing file within %s", folder));
		}
	}
	
	// Create question and answer, then add to deck
	private void addCard(String line){
		// Line format is "question | answer", so "What ore can power devices? | redstone" gives
		// answer "redstone". Blank lines, lines with no pipe and lines with more than one pipe are
		// dropped.
		String[] qAndA = line.split("\\|");
		if(qAndA.length == 2)
			cards.add(new QuestionCard(qAndA[0].trim(), qAndA[1].trim()));
	}
	
	// Return the host's name
	public String getName(){
		return name;
	}
	
	public void respondToAnswer(){
	}
	
	// Announce the current question to all players
	public void askQuestion(){
		if(unanswered){
			int r = new Random().nextInt(questionPrefixes.length);
			announce(questionPrefixes[r]);
			announceWithoutPrefix(cards.get(cardNum).getQuestion());
		}
	}
	
	// Announce the current question to a particular player
	public void askQuestion(Player player){
		if(unanswered)
			announceWithoutPrefix(player, cards.get(cardNum).getQuestion());
	}
	
	// Repeat the current question to a particular player
	public void repeatQuestion(Player player){
		if(unanswered){
			int r = new Random().nextInt(repeatPrefixes.length);
			announce(player, repeatPrefixes[r]); 
			announceWithoutPrefix(player, cards.get(cardNum).getQuestion());
		}
	}
	
	// Welcome players
	public void welcomePlayer(Player player){
		announce(player, String.format("Welcome %s!  And best of luck.", player.getName()));
	}
	
	// Scold the player after an incorrect answer, assuming the question is in play
	public void punish(Player player, String answer){
		// Wrong answers only count while a question is open.
		if(unanswered){
			int r = new Random().nextInt(incorrectPrefixes.length);
			announce(String.format(incorrectPrefixes[r], player.getName(), answer));
			plugin.dispatchPunishment(player.getName());
		}
	}
	
	// Award the player after a correct answer
	public void award(Player player, String answer){
		// unanswered is cleared before the break is scheduled, so answers given in the gap are
		// neither rewarded nor punished.
		if(unanswered){
			int r = new Random().nextInt(answerPrefixes.length);
			announce(String.format(answerPrefixes[r], player.getName()));
			announceWithoutPrefix(String.format(ChatColor.DARK_PURPLE+"The correct answer is %s.", cards.get(cardNum).getAnswer()));
			plugin.dispatchReward(player.getName());
			unanswered = false;
			breakInPlay();
		}
	}
	
	// Schedule a new question to be asked
	private void breakInPlay(){
		// Times are in seconds at 20 ticks each. With min 10 and max 30 the delay is
		// nextInt(21)+10, so 10 to 30 s, which is 200 to 600 ticks. If max is below min, nextInt
		// throws.
		int min = Integer.parseInt(plugin.getCustomConfig().getString("time.between.questions.min"));
		if(min < 0)
			min = Integer.parseInt(plugin.getConfig().getString("time.between.questions.min"));
		int max = Integer.parseInt(plugin.getCustomConfig().getString("time.between.questions.max"));
		if(max < 0)
			max = Integer.parseInt(plugin.getConfig().getString("time.between.questions.max"));
		new BukkitRunnable(){
			public void run(){
				// The game may have stopped during the break.
				if(!gameStarted)
					return;
				newQuestion();
				System.out.println("Creating new question");
			}
		}.runTaskLater(plugin, 20*(new Random().nextInt(max-min+1)+min));
	}
	
	// Pick a new question, sets the question in play variable, and presents the question
	public void newQuestion(){
		// Cards are drawn with replacement, so the same question can come up twice in a row.
		cardNum = new Random().nextInt(cards.size());
		unanswered = true;
		askQuestion();
	}
	
	public String getCurrentAnswer(){
		return cards.get(cardNum).getAnswer();
	}
	
	public void announceWithoutPrefix(String message){
		for(Player p : plugin.getParticipants())
			announceWithoutPrefix(p, message);
	}
	
	public void announceWithoutPrefix(Player player, String message){
		player.sendMessage(String.format(ChatColor.GREEN+"%s", message));
	}
	
	// Print a message to a player's client
	public void announce(Player player, String message){
		// Renders as "[host name] message".
		player.sendMessage(String.format(ChatColor.BLUE+"["+ChatColor.YELLOW+"%s"+ChatColor.BLUE+"] "+ChatColor.WHITE+"%s", name, message));
	}
	
	// Print an announcement to all players
	public void announce(String message){
		for(Player p : plugin.getParticipants())
			announce(p, message);
	}

}
