// Stand-in for the PayPal billing library, which no registry serves (see README).
package com.paypal.android.MEP;

import java.io.Serializable;

/**
 * Stand-in for the PayPal library's payment: it holds what the checkout is asked for.
 */
public class PayPalPayment implements Serializable {
	private String _amount, _currency, _recipient, _merchantName, _itemDescription;

	public void setAmount(String amount) {
		_amount = amount;
	}

	public void setCurrency(String currency) {
		_currency = currency;
	}

	public void setRecipient(String recipient) {
		_recipient = recipient;
	}

	public void setMerchantName(String merchantName) {
		_merchantName = merchantName;
	}

	public void setItemDescription(String itemDescription) {
		_itemDescription = itemDescription;
	}
}
