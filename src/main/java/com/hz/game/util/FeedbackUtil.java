package com.hz.game.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.hz.game.penguin2.R;

public class FeedbackUtil {
	public static final String FEEDBACK_EMAIL = "feedback@example.com";

	/**
	 * Opens an e-mail to the feedback address, or says that no app can send it.
	 */
	public static void feedback(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.title_feedback));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.alertShort(activity, R.string.send_email_failed);
		}
	}
}
