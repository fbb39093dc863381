package com.melverio;

import android.app.Activity;

import com.google.ads.GoogleAdView;

/**
 * Shows an ad in an activity's ad area.
 */
public interface Ad {
	void show(Activity activity, GoogleAdView adArea, boolean isUpAd);
}
