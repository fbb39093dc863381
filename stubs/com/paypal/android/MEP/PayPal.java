// Stand-in for the PayPal billing library, which no registry serves (see README).
package com.paypal.android.MEP;

import android.content.Context;

/**
 * Stand-in for the PayPal billing library, which no registry serves: it reaches no one, and its
 * checkout (PayPalActivity) answers unpaid.
 */
public class PayPal {
	private static PayPal _instance;

	public static PayPal getInstance() {
		return _instance;
	}

	public static PayPal initWithAppID(Context context, String appId, int env) {
		_instance = new PayPal();
		return _instance;
	}

	public void setLang(String lang) {
	}

	public void setShippingEnabled(boolean enabled) {
	}

	public CheckoutButton getPaymentButton(int type, Context context, int textType) {
		return new CheckoutButton(context);
	}
}
