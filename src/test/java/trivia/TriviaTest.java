/*
 * Runs the Trivia plugin end to end on the org.bukkit Server class: each test builds a server over
 * a new temporary folder, sometimes writing question files or a config into it first, then sends
 * players' commands and checks their messages and the console list. Time moves only through
 * passTime, so breaks between questions end on exact seconds.
 */
package trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The plugin loaded from plugin.yml by the stand-in server, on a temporary plugins folder
public class TriviaTest {

	private static final String QUESTION = "What ore is used for enchanting?";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Player alice, bob, carol;

	// The server started with these question files in the data folder, and three players online
	private void start(String... files) throws Exception {
		// The data folder is the plugins folder plus the name in plugin.yml, taken here to be
		// Trivia.
		File questions = new File(folder.getRoot(), "Trivia/questions");
		questions.mkdirs();
		for (int i = 0; i < files.length; i++)
			Files.writeString(new File(questions, i + ".txt").toPath(), files[i]);
		// Enabling in this constructor reads the deck, as the deck-size test shows, so the files
		// must be written first.
		server = new Server(folder.getRoot());
		alice = server.join("alice");
		bob = server.join("bob");
		carol = server.join("carol");
	}

	// alice and bob join, which starts the game with the one question there is
	private void play() throws Exception {
		start(QUESTION + " | Lapis Lazuli\n");
		alice.performCommand("trivia join");
		// The second join reaches the default start minimum, so play returns with the question
		// already asked.
		bob.performCommand("trivia join");
	}

	private File data(String path) {
		return new File(folder.getRoot(), "Trivia/" + path);
	}

	@Test
	public void enablingOnAFreshFolderWritesConfigAndDefaultDeck() throws Exception {
		server = new Server(folder.getRoot());
		assertTrue(data("config.yml").isFile());
		List<String> deck = Files.readAllLines(data("questions/questions.txt").toPath());
		assertEquals(5, deck.size());
		Player dave = server.join("dave");
		server.join("erin").performCommand("trivia join");
		dave.performCommand("trivia join");
		// Only dave's join starts the game, so his last message is the question, the text before '
		// | ' on some deck line.
		String question = dave.messages.get(dave.messages.size() - 1);
		assertTrue(deck.stream().anyMatch(line -> line.startsWith(question + " |")));
	}

	@Test
	public void helpListsTheCommandsThePlayerMayUse() throws Exception {
		start();
		// Without trivia.new that line drops out of the list, though the closing usage line still
		// names new.
		alice.permissions.remove("trivia.new");
		alice.performCommand("trivia help");
		assertEquals(Arrays.asList("Trivia Command Usage", "/trivia help Lists your command options", "/x <answer> Answer the current question",
				"/trivia join Join or start a game of trivia", "/trivia leave Leave trivia", "/trivia repeat Asks the host to repeat the current question",
				"/trivia <help|join|leave|repeat|new>"), alice.messages);
	}

	@Test
	public void joiningWelcomesAndTheGameStartsAtTheMinimum() throws Exception {
		start(QUESTION + " | Lapis Lazuli\n");
		alice.performCommand("trivia join");
		assertEquals(Arrays.asList("[Quizmaster] Welcome alice!  And best of luck."), alice.messages);
		assertTrue(carol.messages.isEmpty());
		bob.performCommand("trivia join");
		assertEquals(Arrays.asList("Trivia is starting!", "/trivia join to play!"), carol.messages);
		// The question is alice's fifth message, after her welcome and three other lines.
		assertEquals(QUESTION, alice.messages.get(4));
		assertEquals(QUESTION, bob.messages.get(bob.messages.size() - 1));
	}

	@Test
	public void aRightAnswerIsRewardedAndTheNextQuestionFollowsTheBreak() throws Exception {
		folder.newFolder("Trivia");
		// Written before enabling; equal bounds make every break exactly 20 seconds, which the
		// passTime steps below rely on.
		Files.writeString(data("config.yml").toPath(), "time: {between: {questions: {min: 20, max: 20}}}\n");
		play();
		alice.messages.clear();
		// This differs from the card's Lapis Lazuli only in case, yet counts as right.
		alice.performCommand("x lapis LAZULI");
		assertTrue(alice.messages.get(0).endsWith("alice!"));
		assertEquals("The correct answer is Lapis Lazuli.", alice.messages.get(1));
		assertEquals(Arrays.asList("give alice minecraft:diamond 1"), server.console);
		// A right answer in the break gets nothing and brings no second question
		bob.performCommand("x lapis lazuli");
		assertEquals(1, server.console.size());
		// After 19 seconds alice has only her answer's two lines; the 20th second runs the task
		// that asks the next question.
		server.passTime(19);
		assertEquals(2, alice.messages.size());
		server.passTime(1);
		assertEquals(1, Collections.frequency(alice.messages, QUESTION));
	}

	@Test
	public void aWrongAnswerIsScoldedAndPunished() throws Exception {
		play();
		// Only part of the answer, so it counts as wrong.
		alice.performCommand("x lazuli");
		String scolding = bob.messages.get(bob.messages.size() - 1);
		assertTrue(scolding.contains("alice") && scolding.contains("lazuli"));
		assertEquals(Arrays.asList("effect give alice minecraft:slowness 10"), server.console);
	}

	@Test
	public void repeatAsksThePlayerAgainAndNewAsksEveryone() throws Exception {
		play();
		alice.messages.clear();
		bob.messages.clear();
		alice.performCommand("trivia repeat");
		assertEquals(QUESTION, alice.messages.get(1));
		assertTrue(bob.messages.isEmpty());
		alice.performCommand("trivia new");
		assertEquals(QUESTION, bob.messages.get(1));
	}

	@Test
	public void leavingOrQuittingEndsPlayAndTheGameStopsAtTheMinimum() throws Exception {
		play();
		carol.performCommand("trivia join");
		// The quit must take carol out of the game, or the new question would reach her.
		server.quit(carol);
		carol.messages.clear();
		alice.performCommand("trivia new");
		assertTrue(carol.messages.isEmpty());
		// alice's right answer starts a break; bob leaving during it drops the game below its
		// minimum.
		alice.performCommand("x lapis lazuli");
		bob.performCommand("trivia leave");
		alice.messages.clear();
		server.passTime(30);
		bob.performCommand("x lapis lazuli");
		alice.performCommand("x lapis lazuli");
		// The single diamond is alice's from before bob left; the later answers earn nothing.
		assertEquals(1, server.console.size());
		assertFalse(alice.messages.contains(QUESTION));
	}

	@Test
	public void stoppingTheServerSavesConfig() throws Exception {
		start();
		// The file copied from the jar keeps its comments until stop, when saving writes just the
		// values back.
		assertTrue(Files.readString(data("config.yml").toPath()).contains("#"));
		server.stop();
		String config = Files.readString(data("config.yml").toPath());
		assertFalse(config.contains("#"));
		assertTrue(config.contains("host: Quizmaster"));
	}

	@Test
	public void answersWithoutWordsOrFromOutsideTheGameAndRefusalsFireNothing() throws Exception {
		play();
		carol.performCommand("x lapis lazuli");
		// No words: the executor returns false, so the usage is shown.
		alice.performCommand("x");
		assertEquals("/x <answer>", alice.messages.get(alice.messages.size() - 1));
		alice.permissions.remove("trivia.answer");
		alice.performCommand("x lapis lazuli");
		// The usage follows a refusal, leaving the refusal second to last.
		assertEquals("You do not have permission for this command", alice.messages.get(alice.messages.size() - 2));
		bob.permissions.remove("trivia");
		bob.performCommand("trivia repeat");
		assertEquals("You do not have permission for that command.", bob.messages.get(bob.messages.size() - 1));
		assertTrue(server.console.isEmpty());
	}

	@Test
	public void everyQuestionFileIsReadAndLinesWithoutOneBarAreSkipped() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// 'No bar here' has no bar and 'A | b | c' has two, so only Q1 and Q2 count, across
			// both files.
			start("No bar here\nA | b | c\nQ1 | a1\n", "Q2 | a2\n");
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Deck size 2"));
	}
}
