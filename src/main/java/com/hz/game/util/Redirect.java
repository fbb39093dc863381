package com.hz.game.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class Redirect {
	/**
	 * A click on the view starts the target activity and finishes this one.
	 */
	public static void clickBtnToReplace(final Activity activity, int viewId,
			final Class<?> target) {
		activity.findViewById(viewId).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, target));
				activity.finish();
			}
		});
	}
}
