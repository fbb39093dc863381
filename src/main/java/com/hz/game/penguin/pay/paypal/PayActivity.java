/*
 * Runs the PayPal purchase that unlocks ad-free mode. Confirming on the description screen calls
 * loadReviewPage, which swaps to the pay layout, shows a spinner the user cannot cancel, and
 * initializes the PayPal library on a background thread. When that thread is done it posts to
 * mHandler, which adds the checkout button and dismisses the spinner on the UI thread. Tapping the
 * button starts PayPalActivity with request code 1, and onActivityResult sends the outcome to the
 * success, cancel or failure handler.
 */
package com.hz.game.penguin.pay.paypal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melverio.score.R;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;
import com.paypal.android.MEP.PayPalPayment;

public class PayActivity extends Activity implements View.OnClickListener {

	private CheckoutButton _launchPayPalButton;
	private ProgressDialog _progressDialog;
	/**
	 * True while a PayPal screen is open; it blocks a second launch until a result arrives.
	 */
	private boolean _launchedPayment = false;

	/**
	 * Created during construction on the UI thread, so work posted to it runs there.
	 */
	final Handler mHandler = new Handler();

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_description);

		findViewById(R.id.pay_confirm).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loadReviewPage();
					}
				});
	}

	public void loadReviewPage() {
		setContentView(R.layout.pay);

		_progressDialog = new ProgressDialog(this);
		_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		_progressDialog.setMessage(getString(R.string.load_paypal));
		// The spinner can only be dismissed by updateResultsInUi, so the screen stays blocked
		// until the checkout button exists.
		_progressDialog.setCancelable(false);
		_progressDialog.show();

		startPayPalInit();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// 10001 is the id given to the PayPal checkout button in initPayPal
		if (id == 10001) {
			// avoid multiple click on button
			if (!_launchedPayment) {
				// Set before the payment screen starts, so a second tap during the transition does
				// nothing.
				_launchedPayment = true;

				PayPalPayment newPayment = new PayPalPayment();
				newPayment.setAmount(PaypalConstants.BILL_AMOUNT);
				newPayment.setCurrency(PaypalConstants.CURRENCY);
				newPayment.setRecipient(PaypalConstants.getRecipient());
				newPayment
						.setMerchantName(getString(R.string.merchant_name));
				// The description appends the device's item number after the localized text, for
				// example "<item_desc> <number>".
				newPayment
						.setItemDescription(getString(R.string.item_desc)
								+ " "
								+ SerialNumberGenerator.getItemNumber(this));
				Intent paypalIntent = new Intent(PayActivity.this,
						PayPalActivity.class);

				paypalIntent.putExtra("com.paypal.android.PAYPAL_PAYMENT",
						newPayment);

				// Request code 1 must match the check in onActivityResult.
				startActivityForResult(paypalIntent, 1);
			}
		} else if (id == R.id.pay_confirm) {
			setContentView(R.layout.pay);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared for any result, so the checkout button works again after a cancel or failure.
		_launchedPayment = false;
		if (requestCode == 1) { // Paypal
			switch (resultCode) {
			case Activity.RESULT_OK:
				String transactionID = data
						.getStringExtra("com.paypal.android.TRANSACTION_ID");
				paymentSucceeded(transactionID);
				break;
			case Activity.RESULT_CANCELED:
				paymentCanceled();
				break;
			case 2: // payment failure
				String errorID = data
						.getStringExtra("com.paypal.android.ERROR_ID");
				String errorMessage = data
						.getStringExtra("com.paypal.android.ERROR_MESSAGE");
				paymentFailed(errorID, errorMessage);
				break;
			}
		}
	}

	public void paymentFailed(String errorID, String errorMessage) {
		// The payment failed -- we'll inspect the errorID and
		// errorMessage to determine the cause
		if ("-1".equals(errorID)) {
			showMessage(R.string.paypal_error);
		} else {
			showMessage(errorMessage);
		}
	}

	public void paymentSucceeded(String transactionID) {
		// Persists the serial and sets the cached ad-free flag, so AdController hides ads from its
		// next show call.
		AdFree.setAdFree(this);

		showMessage(R.string.payment_success);

		finish();
	}

	private void showMessage(String message) {
		Toast.makeText(PayActivity.this, message, Toast.LENGTH_LONG).show();
	}

	private void showMessage(int message) {
		Toast.makeText(PayActivity.this, message, Toast.LENGTH_LONG).show();
	}

	public void paymentCanceled() {
		System.out.println("payment canceled");
	}

	protected void startPayPalInit() {
		// kick off a thread to do some initialization work
		// when it's done, it will post a message to the handler,
		// which will cause the UI to be updated with the results
		Thread t = new Thread() {
			public void run() {
				initPayPal();
				// Views may only be touched on the UI thread, so adding the button is posted
				// instead of done here.
				mHandler.post(mUpdateResults);
			}
		};

		t.start();
	}

	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};

	private void updateResultsInUi() {
		LinearLayout btncontainer = (LinearLayout) findViewById(R.id.paypal_btn_panel);
		// _launchPayPalButton is set by initPayPal before the post that leads here, on the same
		// worker thread.
		btncontainer.addView(_launchPayPalButton);

		_progressDialog.dismiss();
	}

	private void initPayPal() {

		PayPal ppObj = PayPal.getInstance();

		// getInstance gives null until the library is first initialized; later visits reuse the
		// existing instance.
		if (ppObj == null) {
			ppObj = PayPal.initWithAppID(this.getBaseContext(),
					PaypalConstants.getAppId(), PaypalConstants.getEnv());
		}

		ppObj.setLang("en_US");
		ppObj.setShippingEnabled(false);
		_launchPayPalButton = ppObj.getPaymentButton(3,
				this, 0);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = 10;

		_launchPayPalButton.setLayoutParams(params);
		// onClick recognizes the checkout button by this id.
		_launchPayPalButton.setId(10001);
		// Clicks reach this activity's onClick, which builds and launches the payment.
		_launchPayPalButton.setOnClickListener(this);
	}
}
