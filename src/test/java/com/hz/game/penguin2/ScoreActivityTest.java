/*
 * Tests the score screen under Robolectric, end to end. Each test ends a round with a score,
 * follows the game-over panel's Submit into ScoreActivity, submits a name and reads the rank from
 * the latest toast. submitFromPanel keeps that round's activity in game, and later steps press its
 * Submit again: after a saved score it only toasts, and after a failed send it opens the screen
 * again. Tests point GameActivity.SERVER at a local HTTP server to capture the form, or at one
 * that has stopped.
 */
package com.hz.game.penguin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melverio.score.ScoreActivity;
import com.melverio.score.Storage;
import com.melverio.server.GameServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
	private GameActivity game;

	@Before
	public void setUp() throws Exception {
		Device.prepare();
	}

	/** Ends a round with that score and opens the score screen from the panel's Submit. */
	private ScoreActivity submitFromPanel(int score) {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		game.sendMessage(R.id.msg_game_over, score, 0);
		// Runs the main-thread work still queued, so the game-over state takes effect before
		// Submit is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		game.findViewById(R.id.submit).performClick();
		return Robolectric.buildActivity(ScoreActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
	}

	/** Submits under that name and returns what the screen then says. */
	private String submit(ScoreActivity screen, String name) throws InterruptedException {
		((EditText) screen.findViewById(R.id.name)).setText(name);
		screen.findViewById(R.id.submit).performClick();
		// The spinner showing right after the click means the send runs off the main thread, so
		// the helper waits until it is hidden before reading the toast.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.network_progress).getVisibility());
		Device.waitFor(() -> screen.findViewById(R.id.network_progress).getVisibility() == View.GONE);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aSubmittedScoreGetsTheRankThatTheServerComputed() throws Exception {
		ScoreActivity screen = submitFromPanel(500);
		assertEquals("Your score: 500", ((TextView) screen.findViewById(R.id.your_score)).getText());
		assertTrue(((TextView) screen.findViewById(R.id.ad_area)).getText().toString().startsWith("Ad"));
		assertEquals("Your rank: 1", submit(screen, "Ann"));
		assertTrue(Storage.isSubmited(screen));

		game.findViewById(R.id.submit).performClick();
		assertEquals(game.getString(R.string.have_submitted), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(game).getNextStartedActivity());

		// Ranks count 1 plus the scores above: 300 has only 500 above it, so rank 2; 700 has none
		// above it, so rank 1.
		assertEquals("Your rank: 2", submit(submitFromPanel(300), "Bob"));
		assertEquals("Your rank: 1", submit(submitFromPanel(700), "Cy"));
	}

	@Test
	public void anEmptyNameIsSentAsAnonymous() throws Exception {
		StringBuilder form = new StringBuilder();
		// Port 0 lets the system pick a free port, read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			form.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// A length of 2 matches the two bytes of "3\n".
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("3\n".getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		server.start();
		GameActivity.SERVER = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/score";
		// A name of only spaces must go out as anonymous, with game and score in the same form.
		assertEquals("Your rank: 3", submit(submitFromPanel(42), "  "));
		server.stop(0);
		assertEquals("game=1&name=anonymous&score=42", form.toString());
	}

	@Test
	public void withTheServerDownTheScoreCanBeSubmittedLater() throws Exception {
		// Starting and then stopping the server leaves a URL whose port no longer answers, so the
		// send fails.
		GameServer down = new GameServer();
		down.stop();
		GameActivity.SERVER = down.url("/score");
		ScoreActivity screen = submitFromPanel(80);
		assertEquals(screen.getString(R.string.score_error), submit(screen, "Ann"));
		assertFalse(Storage.isSubmited(screen));
		assertTrue(screen.findViewById(R.id.submit).isEnabled());

		GameActivity.SERVER = Device.server.url("/score");
		// Nothing was stored, so the panel's Submit opens the score screen again instead of
		// toasting.
		game.findViewById(R.id.submit).performClick();
		screen = Robolectric.buildActivity(ScoreActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		assertEquals("Your rank: 1", submit(screen, "Ann"));
	}
}
