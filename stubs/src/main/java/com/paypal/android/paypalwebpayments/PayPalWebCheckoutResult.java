// Stand-in for the PayPal SDK's PayPalWebCheckoutResult.
package com.paypal.android.paypalwebpayments;

public class PayPalWebCheckoutResult {
    private final String orderId;
    private final String payerId;

    public PayPalWebCheckoutResult(String orderId, String payerId) {
        this.orderId = orderId;
        this.payerId = payerId;
    }

    public String getOrderId() { return orderId; }

    public String getPayerId() { return payerId; }
}
