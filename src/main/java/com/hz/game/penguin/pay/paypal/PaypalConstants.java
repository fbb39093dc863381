/*
 * Holds the PayPal purchase settings: the price and currency, plus a recipient and app id, each
 * chosen between its live and test value by IS_ENV_LIVE.
 */
package com.hz.game.penguin.pay.paypal;

public class PaypalConstants {
	
	public static final boolean IS_ENV_LIVE = true;

	public static final String MERCHANT_NAME = "Example Games";
    /**
     * Passed as a string straight to PayPalPayment.setAmount.
     */
    public static final String BILL_AMOUNT = "0.99";
    public static final String CURRENCY = "USD";
        
    
    private static final String RECIPIENT = "payments@merchant.example";
    private static final String APP_ID = "YOUR_PAYPAL_APP_ID";

    private static final String TEST_RECIPIENT = "test-payments@merchant.example";
    private static final String TEST_APP_ID = "YOUR_PAYPAL_TEST_APP_ID";
    
    /**
     * Because IS_ENV_LIVE is true, this returns RECIPIENT and getAppId returns APP_ID.
     */
    public static String getRecipient()
    {
    	return IS_ENV_LIVE ? RECIPIENT : TEST_RECIPIENT;
    }
    
    public static String getAppId()
    {
    	return IS_ENV_LIVE ? APP_ID : TEST_APP_ID;
    }
    
    public static int getEnv()
    {
    	// environment code passed to PayPal.initWithAppID
    	return 1;
    }
}
