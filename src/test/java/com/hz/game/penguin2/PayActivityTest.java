/*
 * Robolectric tests of the purchase path: from the game's Upgrade menu item through PayActivity to
 * the PayPal checkout activity. Each test sets the checkout's result ahead with
 * PayPalActivity.setAnswer, and tearDown resets it. checkout builds each activity in turn and
 * hands the checkout's result back to PayActivity. The tests then check toasts, whether
 * PayActivity finishes and what AdFree reports, and one follows a paid purchase into a new game.
 */
package com.hz.game.penguin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.hz.game.penguin.pay.paypal.AdFree;
import com.hz.game.penguin.pay.paypal.PayActivity;
import com.paypal.android.MEP.PayPalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.ShadowGameSurface.class)
public class PayActivityTest {
	private PayActivity pay;

	@Before
	public void setUp() throws Exception {
		Device.prepare();
	}

	@After
	public void tearDown() {
		// Resets to a cancelled answer so one test's chosen result does not carry into the next.
		PayPalActivity.setAnswer(Activity.RESULT_CANCELED, null);
	}

	/**
	 * Opens the purchase from the menu's Upgrade, confirms, presses the PayPal button once it has
	 * loaded and hands the stand-in checkout's answer back.
	 */
	private void checkout() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.getItem(0)).click();
		pay = Robolectric.buildActivity(PayActivity.class, shadowOf(game).getNextStartedActivity())
				.setup().get();
		pay.findViewById(R.id.pay_confirm).performClick();
		// Confirming shows a progress dialog while the PayPal button loads.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		ViewGroup panel = pay.findViewById(R.id.paypal_btn_panel);
		Device.waitFor(() -> panel.getChildCount() > 0);
		// The progress closes once the button panel has a child.
		assertFalse(progress.isShowing());

		panel.getChildAt(0).performClick();
		Intent checkout = shadowOf(pay).getNextStartedActivity();
		ShadowActivity paypal = shadowOf(Robolectric.buildActivity(PayPalActivity.class, checkout)
				.setup().get());
		// Delivers the checkout's result code and intent to PayActivity as if the checkout had
		// returned.
		shadowOf(pay).receiveResult(checkout, paypal.getResultCode(), paypal.getResultIntent());
	}

	@Test
	public void theUnpaidCheckoutLeavesTheAds() throws Exception {
		checkout();
		// A cancel keeps the ads and leaves the purchase screen open.
		assertFalse(AdFree.isAdFree(pay));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void aFailedPaymentSaysWhy() throws Exception {
		// Error id "-1" shows the generic paypal_error text; another id shows the message sent
		// with it.
		PayPalActivity.setAnswer(2, new Intent().putExtra("com.paypal.android.ERROR_ID", "-1"));
		checkout();
		assertEquals(pay.getString(R.string.paypal_error), ShadowToast.getTextOfLatestToast());

		PayPalActivity.setAnswer(2, new Intent().putExtra("com.paypal.android.ERROR_ID", "5")
				.putExtra("com.paypal.android.ERROR_MESSAGE", "Card declined"));
		checkout();
		assertEquals("Card declined", ShadowToast.getTextOfLatestToast());
		assertFalse(AdFree.isAdFree(pay));
	}

	@Test
	public void aPaidPurchaseMakesTheGameAdFree() throws Exception {
		PayPalActivity.setAnswer(Activity.RESULT_OK,
				new Intent().putExtra("com.paypal.android.TRANSACTION_ID", "T1"));
		checkout();
		assertEquals(pay.getString(R.string.payment_success), ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		// Refreshed so the next launch sees the purchase just made.
		AdFree.refresh();

		ShadowChoreographer.setPaused(true);
		Device device = Device.launch();
		RoboMenu menu = new RoboMenu(device.activity);
		device.activity.onCreateOptionsMenu(menu);
		// When ad-free, the first menu item is Options instead of Upgrade.
		assertEquals("Options", menu.getItem(0).getTitle());
		device.swing(1, 15);
		// When ad-free, the instant retry view is visible right after the round.
		assertEquals(View.VISIBLE, device.activity.findViewById(R.id.instant_retry).getVisibility());
		device.activity.sendEmptyMessage(R.id.msg_show_ad);
		Device.waitFor(() -> device.activity.findViewById(R.id.best_score).isShown());
		// When ad-free, the best score's animation lasts 10 ms.
		assertEquals(10, device.activity.findViewById(R.id.best_score).getAnimation().getDuration());
		device.stop();
		// The ad area stays gone even though the ad message was sent.
		assertEquals(View.GONE, device.activity.findViewById(R.id.ad_area).getVisibility());
	}

	@Test
	public void aSerialNumberOfAnotherDeviceIsRefused() throws Exception {
		// Stores a serial number that is not the one this device derives.
		PreferenceManager.getDefaultSharedPreferences(Robolectric.setupActivity(Activity.class))
				.edit().putString(AdFree.SERIAL_NUMBER, "0123456789abcdef").commit();
		Device device = Device.launch();
		device.stop();
		// The refused serial produces the wrong_sn toast and leaves ads on.
		assertEquals(device.activity.getString(R.string.wrong_sn), ShadowToast.getTextOfLatestToast());
		assertFalse(AdFree.isAdFree(device.activity));
		// With the serial refused, the ad message makes the ad area appear again.
		device.activity.sendEmptyMessage(R.id.msg_show_ad);
		Device.waitFor(() -> device.activity.findViewById(R.id.ad_area).isShown());
	}
}
