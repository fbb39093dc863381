/*
 * Shows the last stored score, an ad and a name field. Pressing submit posts the game id, name and
 * score as a form to the server named in the intent, on a background thread. That thread reports
 * back through _handler, which hides the progress and then either marks the score submitted and
 * toasts the rank or toasts an error.
 */
package com.melverio.score;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.GoogleAdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Submits the last saved score under a name; the server answers with the score's rank.
 */
public class ScoreActivity extends Activity {
	/**
	 * Intent extra keys; ScoreUtil.redirectToSubmit fills all three when it opens this screen.
	 */
	static final String SERVER = "server";
	static final String GAME_ID = "game_id";
	static final String IS_UP_AD = "is_up_ad";

	private int _score;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);

		_score = Storage.getLastScore(this);
		((TextView) findViewById(R.id.your_score)).setText(getString(R.string.your_score, _score));
		// _ad is set only by ScoreUtil.redirectToSubmit, so this screen relies on being opened
		// through it.
		ScoreUtil._ad.show(this, (GoogleAdView) findViewById(R.id.ad_area),
				getIntent().getBooleanExtra(IS_UP_AD, false));
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		String name = ((EditText) findViewById(R.id.name)).getText().toString().trim();
		// A blank or spaces-only name is sent as the anonymous string.
		if (name.length() == 0) {
			name = getString(R.string.anonymous);
		}
		final String player = name;
		final String server = getIntent().getStringExtra(SERVER);
		final String gameId = getIntent().getStringExtra(GAME_ID);
		// Disables submit until the reply is handled, so a second post cannot start meanwhile.
		showProgress(true);
		new Thread() {
			public void run() {
				// Starts as failure; only a reply that parses fully changes it to success.
				int what = R.id.POST_REQUEST_FAILED;
				int rank = 0;
				try {
					String form = "game=" + URLEncoder.encode(gameId, "UTF-8") + "&name="
							+ URLEncoder.encode(player, "UTF-8") + "&score=" + _score;
					HttpURLConnection conn = (HttpURLConnection) new URL(server).openConnection();
					try {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(form.getBytes(StandardCharsets.UTF_8));
						out.close();
						String answer = new BufferedReader(new InputStreamReader(
								conn.getInputStream(), StandardCharsets.UTF_8)).readLine();
						// The reply's first line must be the rank as an integer: " 12 " gives 12.
						// With no line, String.valueOf gives "null", which throws and counts as
						// failure.
						rank = Integer.parseInt(String.valueOf(answer).trim());
						what = R.id.POST_REQUSET_OK;
					} finally {
						conn.disconnect();
					}
				} catch (IOException | NumberFormatException e) {
					System.out.println("score not submitted: " + e);
				}
				// Sent after success and after each caught failure, with the rank in arg1 (0 on
				// failure).
				_handler.obtainMessage(what, rank, 0).sendToTarget();
			}
		}.start();
	}

	private void showProgress(boolean show) {
		findViewById(R.id.network_progress).setVisibility(show ? View.VISIBLE : View.GONE);
		findViewById(R.id.submit).setEnabled(!show);
	}

	private final Handler _handler = new Handler() {
		public void handleMessage(Message msg) {
			showProgress(false);
			if (msg.what == R.id.POST_REQUSET_OK) {
				// The submitted flag stays set until Storage.saveLastScore stores a new score.
				Storage.setSubmited(ScoreActivity.this);
				findViewById(R.id.submit).setEnabled(false);
				Toast.makeText(ScoreActivity.this, getString(R.string.rank_text, msg.arg1),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ScoreActivity.this, R.string.score_error, Toast.LENGTH_LONG).show();
			}
		}
	};
}
