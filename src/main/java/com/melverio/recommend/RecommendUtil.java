/*
 * Fetches one recommended game on a background thread and shows it later in a dialog with download
 * and cancel buttons. fetch clears the previous result first. It fills _game only when the
 * server's first line splits into exactly three tab-separated fields, so show opens a dialog only
 * after a fetch has succeeded and does nothing before that or after a failure.
 */
package com.melverio.recommend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melverio.score.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the recommendation server for one game (a line: package, title and description, split by
 * tabs) and offers it in a dialog.
 */
public class RecommendUtil {
	/**
	 * Not final, and read each time a fetch thread connects, so changing it affects the next
	 * fetch.
	 */
	public static String SERVER = "http://recommend-server.example/recommend";

	/**
	 * volatile because the fetch thread writes it and show reads it on another thread.
	 */
	private static volatile String[] _game;

	public static void fetch(Activity activity) {
		_game = null;
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(SERVER).openConnection();
					try {
						String line = new BufferedReader(new InputStreamReader(
								conn.getInputStream(), StandardCharsets.UTF_8)).readLine();
						// For example, "pkg\tTitle\tText" gives three fields and is kept; no line,
						// a missing field or an extra tab leaves _game null.
						String[] game = line == null ? null : line.split("\t");
						if (game != null && game.length == 3) {
							_game = game;
						}
					} finally {
						conn.disconnect();
					}
				} catch (IOException e) {
					// The failure is only logged; _game stays null, so show opens nothing.
					System.out.println("no recommendation: " + e);
				}
			}
		}.start();
	}

	/**
	 * Opens the dialog for the fetched game; with none fetched, nothing opens.
	 */
	public static void show(final Activity activity) {
		// Read once, so the dialog and its download click use the same array even if a new fetch
		// runs in the meantime.
		final String[] game = _game;
		if (game == null) {
			return;
		}
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_dlg);
		((TextView) dialog.findViewById(R.id.r_dlg_title)).setText(game[1]);
		((TextView) dialog.findViewById(R.id.r_dlg_desc)).setText(game[2]);
		dialog.findViewById(R.id.r_dlg_download).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + game[0])));
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.r_dlg_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
