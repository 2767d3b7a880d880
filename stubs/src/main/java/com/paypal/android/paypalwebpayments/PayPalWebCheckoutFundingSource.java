// Stand-in for the PayPal SDK's PayPalWebCheckoutFundingSource.
package com.paypal.android.paypalwebpayments;

public enum PayPalWebCheckoutFundingSource { PAYPAL, PAY_LATER, PAYPAL_CREDIT }
