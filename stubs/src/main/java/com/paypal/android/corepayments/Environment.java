// Stand-in for the PayPal SDK's Environment.
package com.paypal.android.corepayments;

public enum Environment { LIVE, SANDBOX }
