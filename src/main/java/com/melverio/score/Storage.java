/*
 * Keeps the last score and whether it was submitted, in a private preferences file named "score"
 * that is separate from the default preferences.
 */
package com.melverio.score;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last round's score and whether it has been submitted.
 */
public class Storage {
	private static final String LAST_SCORE = "last_score";
	private static final String SUBMITED = "submited";

	public static void saveLastScore(Context context, int score) {
		// Clears the submitted flag in the same commit, so a newly saved score never reads as
		// already sent.
		prefs(context).edit().putInt(LAST_SCORE, score).putBoolean(SUBMITED, false).commit();
	}

	public static int getLastScore(Context context) {
		return prefs(context).getInt(LAST_SCORE, 0);
	}

	public static boolean isSubmited(Context context) {
		return prefs(context).getBoolean(SUBMITED, false);
	}

	public static void setSubmited(Context context) {
		prefs(context).edit().putBoolean(SUBMITED, true).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("score", Context.MODE_PRIVATE);
	}
}
