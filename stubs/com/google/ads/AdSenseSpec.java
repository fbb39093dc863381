// Stand-in for the ad service's library, which no registry serves (see README).
package com.google.ads;

/**
 * Stand-in for the ad service's request settings; only the keywords are shown, by GoogleAdView.
 */
public class AdSenseSpec {
	public enum AdType { TEXT_IMAGE }

	public enum ExpandDirection { TOP, BOTTOM }

	String keywords;

	public AdSenseSpec(String clientId) {
	}

	public AdSenseSpec setCompanyName(String companyName) {
		return this;
	}

	public AdSenseSpec setAppName(String appName) {
		return this;
	}

	public AdSenseSpec setAdType(AdType adType) {
		return this;
	}

	public AdSenseSpec setKeywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public AdSenseSpec setChannel(String channel) {
		return this;
	}

	public AdSenseSpec setExpandDirection(ExpandDirection direction) {
		return this;
	}

	public AdSenseSpec setAdTestEnabled(boolean enabled) {
		return this;
	}
}
