// Stand-in for the PayPal billing library, which no registry serves (see README).
package com.paypal.android.MEP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the PayPal library's checkout screen: it takes no payment and finishes cancelled
 * (unpaid). Only a test's own call to setAnswer makes it answer otherwise.
 */
public class PayPalActivity extends Activity {
	private static int _resultCode = RESULT_CANCELED;
	private static Intent _data;

	public static void setAnswer(int resultCode, Intent data) {
		_resultCode = resultCode;
		_data = data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(_resultCode, _data);
		finish();
	}
}
