/*
 * Reads and writes the sound switch and the best distance in the app's default shared preferences,
 * and commits each write before the call returns.
 */
package com.hz.game.penguin.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The player's settings and best distance, kept in the app's preferences.
 */
public class CCPrefs {
	private static final String SOUND_ENABLED = "sound_enabled";
	private static final String ALL_TIME_HISTORY = "all_time_history";

	public static boolean isSoundEnabled(Context context) {
		// A missing key reads as true, so sound stays on until a player turns it off.
		return prefs(context).getBoolean(SOUND_ENABLED, true);
	}

	public static void enableSound(Context context, boolean enable) {
		prefs(context).edit().putBoolean(SOUND_ENABLED, enable).commit();
	}

	public static long getAllTimeHistory(Context context) {
		// Reads 0 until a best distance has been stored.
		return prefs(context).getLong(ALL_TIME_HISTORY, 0);
	}

	public static void setAllTimeHistory(Context context, long best) {
		// Overwrites whatever is stored with no comparison, so a lower value replaces a higher
		// one.
		prefs(context).edit().putLong(ALL_TIME_HISTORY, best).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
