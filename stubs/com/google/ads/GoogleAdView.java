// Stand-in for the ad service's library, which no registry serves (see README).
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's view, which no registry serves: it fetches nothing and shows a
 * plain placeholder that says it is an ad.
 */
public class GoogleAdView extends TextView {

	public GoogleAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(255, 248, 200));
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
	}

	public void setAutoRefreshSeconds(int seconds) {
	}

	public void showAds(AdSenseSpec spec) {
		setText("Ad: " + spec.keywords);
	}
}
