package com.hz.game.util;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives text the game's typeface. No font file ships with the game, so it is the system's bold
 * one.
 */
public class CustomizeFontMgr {
	private static final Typeface TYPEFACE = Typeface.DEFAULT_BOLD;

	public static void setFont(Activity activity) {
		setFont(activity.getWindow().getDecorView());
	}

	public static void setFont(Paint paint) {
		paint.setTypeface(TYPEFACE);
	}

	private static void setFont(View view) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(TYPEFACE);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setFont(group.getChildAt(i));
			}
		}
	}
}
