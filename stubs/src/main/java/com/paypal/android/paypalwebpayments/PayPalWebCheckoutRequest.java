// Stand-in for the PayPal SDK's PayPalWebCheckoutRequest.
package com.paypal.android.paypalwebpayments;

public class PayPalWebCheckoutRequest {
    private final String orderId;
    private final PayPalWebCheckoutFundingSource fundingSource;

    public PayPalWebCheckoutRequest(String orderId, PayPalWebCheckoutFundingSource fundingSource) {
        this.orderId = orderId;
        this.fundingSource = fundingSource;
    }
}
