/*
 * Tells whether this is the first call on the device by reading and then clearing a stored flag.
 */
package com.hz.game.penguin.pay.paypal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PayHelper {
	private static final String FIRST_TIME = "first_time";

	/**
	 * True at the first call on this device, false ever after.
	 */
	public static boolean isAndSetFirstTime(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean firstTime = settings.getBoolean(FIRST_TIME, true);
		if (firstTime) {
			// Only the first call writes; the flag's absence is what reads as first, so clearing
			// the preferences makes the next call true again.
			settings.edit().putBoolean(FIRST_TIME, false).commit();
		}
		return firstTime;
	}
}
