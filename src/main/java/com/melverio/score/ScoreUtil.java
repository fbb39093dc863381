package com.melverio.score;

import android.app.Activity;
import android.content.Intent;

import com.melverio.Ad;

public class ScoreUtil {
	/**
	 * The ad that the score screen shows; an Ad cannot travel in an Intent.
	 */
	static Ad _ad;

	/**
	 * Opens the score screen for the last saved score, which posts it to server under gameId.
	 * The two trailing flags are kept for callers and change nothing.
	 */
	public static void redirectToSubmit(Activity activity, Ad ad, boolean isUpAd,
			String server, String gameId, boolean reserved1, boolean reserved2) {
		_ad = ad;
		Intent intent = new Intent(activity, ScoreActivity.class);
		intent.putExtra(ScoreActivity.SERVER, server);
		intent.putExtra(ScoreActivity.GAME_ID, gameId);
		intent.putExtra(ScoreActivity.IS_UP_AD, isUpAd);
		activity.startActivity(intent);
	}
}
