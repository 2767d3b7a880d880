// Stand-in for the PayPal SDK's CoreConfig: client id and environment.
package com.paypal.android.corepayments;

public class CoreConfig {
    private final String clientId;
    private final Environment environment;

    public CoreConfig(String clientId, Environment environment) {
        this.clientId = clientId;
        this.environment = environment;
    }
}
