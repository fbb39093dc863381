/*
 * Robolectric tests that drive the whole game through Device. Before each test Device.prepare
 * starts a fresh server. Each test launches the game and plays rounds with touches timed in drawn
 * frames, then stops the surface and checks views, dialogs, started intents and stored
 * preferences. The frame pairs are chosen by outcome, as the asserts show: (1, 15) scores a
 * distance, (1, 8) scores 0 and (47, 15) scores something other than 0. Several tests launch a
 * second time to check that a stored choice survives into a new activity.
 */
package com.hz.game.penguin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.game.penguin.global.CCPrefs;
import com.hz.game.penguin.pay.paypal.PayActivity;
import com.melverio.recommend.RecommendUtil;
import com.melverio.score.ScoreActivity;
import com.melverio.server.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * ShadowGameSurface swaps in a holder whose canvas the draw thread can lock and whose locks count
 * frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.ShadowGameSurface.class)
public class GameActivityTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test so the server settings and the ad-free state start fresh.
		Device.prepare();
	}

	@Test
	public void aHitScoresTheDistanceAndOnlyABetterRoundRaisesTheBest() throws Exception {
		Device device = Device.launch();
		String score = device.playRound(1, 15);
		device.stop();
		// Strips every non-digit: "Your score: 123" becomes 123.
		long distance = Long.parseLong(score.replaceAll("\\D", ""));
		assertTrue(distance > 0);
		// On a fresh install the first scoring round sets the best to exactly its own distance.
		assertEquals("Best: " + distance, device.text(R.id.best_score));

		Device next = Device.launch();
		// A round scoring 0 must leave the stored best untouched.
		assertEquals("Your score: 0", next.playRound(1, 8));
		next.stop();
		assertEquals("Best: " + distance, next.text(R.id.best_score));
	}

	@Test
	public void aWeakHitThatLandsVerticallyEndsTheRoundOnce() throws Exception {
		Device device = Device.launch();
		assertFalse("Your score: 0".equals(device.playRound(47, 15)));
		device.stop();
		// Counts only the recommendation dialogs among all shown; exactly one means the game-over
		// path ran once.
		assertEquals(1, ShadowDialog.getShownDialogs().stream()
				.filter(dialog -> dialog.findViewById(R.id.r_dlg_title) != null).count());
	}

	@Test
	public void theGameOverPanelRevealsItsViewsInTurnWithAnAdAndARecommendation() throws Exception {
		// With the choreographer paused, waitFor advances the panel's animations in 50 ms steps,
		// so each view can be caught appearing in turn.
		ShadowChoreographer.setPaused(true);
		Device device = Device.launch();
		device.swing(1, 15);
		View best = device.activity.findViewById(R.id.best_score);
		Device.waitFor(() -> best.isShown());
		// Retry is still gone while the best score is already shown, which proves the order.
		assertEquals(View.GONE, device.activity.findViewById(R.id.retry).getVisibility());
		Device.waitFor(() -> device.activity.findViewById(R.id.retry).isShown());
		device.stop();

		TextView ad = device.activity.findViewById(R.id.ad_area);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(ad.getText().toString().startsWith("Ad"));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Snowball Fight", ((TextView) dialog.findViewById(R.id.r_dlg_title)).getText());
		dialog.findViewById(R.id.r_dlg_download).performClick();
		// Download opens the market page for the recommended package and closes the dialog.
		assertEquals("market://details?id=com.example.snowball",
				shadowOf(device.activity).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());

		device.activity.findViewById(R.id.submit).performClick();
		assertEquals(ScoreActivity.class.getName(),
				shadowOf(device.activity).getNextStartedActivity().getComponent().getClassName());
		device.activity.findViewById(R.id.more).performClick();
		assertEquals("market://search?q=pub:Example%20Games",
				shadowOf(device.activity).getNextStartedActivity().getDataString());
		device.activity.findViewById(R.id.retry).performClick();
		assertEquals(GameActivity.class.getName(),
				shadowOf(device.activity).getNextStartedActivity().getComponent().getClassName());
		// Retry starts a new GameActivity and finishes this one.
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void withTheRecommendationServerDownNoDialogOpens() throws Exception {
		// A stopped server gives an address where connections fail, so the recommendation fetch
		// fails.
		GameServer down = new GameServer();
		down.stop();
		RecommendUtil.SERVER = down.url("/recommend");
		Device device = Device.launch();
		device.playRound(1, 8);
		device.stop();
		// The latest dialog is an AlertDialog and not a recommendation dialog, so none opened.
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	@Test
	public void aSoftLandingShowsTheAdBeforeGameOver() throws Exception {
		Device device = Device.launch();
		// Sends the ad message directly, without playing a round.
		device.activity.sendEmptyMessage(R.id.msg_show_ad);
		Device.waitFor(() -> device.activity.findViewById(R.id.ad_area).getVisibility() == View.VISIBLE);
		device.stop();
		assertEquals(View.VISIBLE, device.activity.findViewById(R.id.ad_area).getVisibility());
		// The ad shows while the game-over panel stays hidden.
		assertEquals(View.GONE, device.activity.findViewById(R.id.gameover_pannel).getVisibility());
	}

	@Test
	public void theMusicButtonSwitchesSoundAndTheChoiceIsKept() throws Exception {
		Device device = Device.launch();
		View music = device.activity.findViewById(R.id.toggle_music);
		assertEquals(R.drawable.music_enable, shadowOf(music.getBackground()).getCreatedFromResId());
		music.performClick();
		device.stop();
		// The switch is written to preferences at once, before any relaunch.
		assertFalse(CCPrefs.isSoundEnabled(device.activity));

		Device next = Device.launch();
		music = next.activity.findViewById(R.id.toggle_music);
		// A new launch reads the stored choice and shows the disabled icon.
		assertEquals(R.drawable.music_disable, shadowOf(music.getBackground()).getCreatedFromResId());
		music.performClick();
		next.stop();
		assertEquals(R.drawable.music_enable, shadowOf(music.getBackground()).getCreatedFromResId());
	}

	@Test
	public void theFirstLaunchAloneOffersThePurchase() throws Exception {
		Device device = Device.launch();
		device.stop();
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		// The offer's positive button should start PayActivity and finish the game.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the click's queued work runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PayActivity.class.getName(),
				shadowOf(device.activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(device.activity.isFinishing());

		Device next = Device.launch();
		next.stop();
		// The second launch opens no new dialog, so the latest one is still the first offer.
		assertEquals(offer, ShadowDialog.getLatestDialog());
	}

	@Test
	public void theMenuOpensUpgradeOptionsAndFeedback() throws Exception {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// With ads on, the items run Upgrade, Options, Feedback.
		assertEquals("Upgrade", menu.getItem(0).getTitle());
		((RoboMenuItem) menu.getItem(0)).click();
		assertEquals(PayActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		((RoboMenuItem) menu.getItem(1)).click();
		assertEquals(OptionActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		((RoboMenuItem) menu.getItem(2)).click();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals("mailto:feedback@example.com", mail.getDataString());
		assertEquals("Penguin feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// With activity checking on, an intent that no activity handles throws
		// ActivityNotFoundException, so FeedbackUtil shows its failure toast instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		((RoboMenuItem) menu.getItem(2)).click();
		assertEquals(activity.getString(R.string.send_email_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOptionsSwitchSoundForTheNextRound() throws Exception {
		OptionActivity options = Robolectric.buildActivity(OptionActivity.class).setup().get();
		// In this layout the sound image is the settings table's first child.
		ImageView sound = (ImageView) ((ViewGroup) options.findViewById(R.id.settings_table)).getChildAt(0);
		sound.performClick();
		assertFalse(CCPrefs.isSoundEnabled(options));
		assertEquals(R.drawable.music_disable, shadowOf(sound.getDrawable()).getCreatedFromResId());

		Device device = Device.launch();
		device.stop();
		// The game's music button reflects the choice made on the options screen.
		assertEquals(R.drawable.music_disable, shadowOf(device.activity.findViewById(R.id.toggle_music)
				.getBackground()).getCreatedFromResId());
	}
}
