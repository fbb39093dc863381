/*
 * Sends the user to the market app's search for every game by PUBLISHER.
 */
package com.melverio.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melverio.Ad;

public class MoreHelper {
	public static final String PUBLISHER = "Example Games";

	/**
	 * Opens the market's list of the publisher's games.
	 */
	public static void showMoreGames(Activity activity, Ad ad) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:" + Uri.encode(PUBLISHER))));
	}
}
