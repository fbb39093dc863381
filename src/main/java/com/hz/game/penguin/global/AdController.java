/*
 * Shows or hides the AdSense banner in an activity's ad area depending on whether the ad-removal
 * purchase applies. initAdArea looks up the view with id ad_area and hands it to the shared
 * INSTANCE, whose show asks AdFree for the cached purchase state and then either collapses the
 * view or builds an AdSenseSpec. If the layout has no ad area, nothing happens.
 */
package com.hz.game.penguin.global;

import android.app.Activity;
import android.view.View;

import com.melverio.Ad;
import com.melverio.score.R;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.hz.game.penguin.pay.paypal.AdFree;

import java.util.Random;

public class AdController implements Ad {
	public static final String APP_NAME = "penguin";
	public static final String COMPANY_NAME = "Example Games";
	public static final String CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
	public static final String CHANNEL_ID = "YOUR_ADSENSE_CHANNEL_ID";
	public static final String[] KEYWORDS = new String[] { "sport" };
	
	/**
	 * Shared by every call to pick one keyword per request.
	 */
	private static Random _randomSrc = new Random();
	public static final AdController INSTANCE = new AdController();
	

	public static void initAdArea(Activity activity, boolean isUpAd) {
		GoogleAdView adArea = (GoogleAdView) activity.findViewById(R.id.ad_area);
		INSTANCE.show(activity, adArea, isUpAd);
	}
	
	

	@Override
	public void show(Activity activity, GoogleAdView adArea, boolean isUpAd) {
		if(null != adArea){
			if(AdFree.isAdFree(activity)){
				// GONE also frees the banner's layout space, unlike INVISIBLE.
				adArea.setVisibility(View.GONE);
			}else{
				adArea.setVisibility(View.VISIBLE);	
				// nextInt(length) yields an index in [0, length); with the one-entry array this is
				// always 0, giving "sport".
				String keyword = KEYWORDS[_randomSrc.nextInt(KEYWORDS.length)];
				
				AdSenseSpec spec = new AdSenseSpec(CLIENT_ID)
						.setCompanyName(COMPANY_NAME)
						.setAppName(APP_NAME)
						.setAdType(AdSenseSpec.AdType.TEXT_IMAGE)
						.setKeywords(keyword)
						.setChannel(CHANNEL_ID)
						.setExpandDirection( isUpAd ? AdSenseSpec.ExpandDirection.TOP : AdSenseSpec.ExpandDirection.BOTTOM);
				spec.setAdTestEnabled(false);
				// The view reloads ads every 180 seconds, that is every three minutes.
				adArea.setAutoRefreshSeconds(180);
				
				adArea.showAds(spec);
			}
		}
	}
}
