// Stand-in for the cloud-message SDK (not served): the settings of one app id.
package com.monitor.cloudmessage.config;

import android.content.Context;

public final class SDKCloudInitConfig {
    private String aid;
    private String token;
    private Context context;
    private boolean debugMode;
    private String channel;
    private String updateVersionCode;
    private String defaultReportDomain;
    private SDKIDynamicParams dynamicParams;

    public static Builder builder() {
        return new Builder();
    }

    public String getAid() { return aid; }

    public String getToken() { return token; }

    public Context getContext() { return context; }

    public boolean isDebugMode() { return debugMode; }

    public String getChannel() { return channel; }

    public String getUpdateVersionCode() { return updateVersionCode; }

    public String getDefaultReportDomain() { return defaultReportDomain; }

    public SDKIDynamicParams getDynamicParams() { return dynamicParams; }

    public static final class Builder {
        private final SDKCloudInitConfig config = new SDKCloudInitConfig();

        public Builder aid(String aid) { config.aid = aid; return this; }

        public Builder token(String token) { config.token = token; return this; }

        public Builder context(Context context) { config.context = context; return this; }

        public Builder debugMode(boolean debugMode) { config.debugMode = debugMode; return this; }

        public Builder channel(String channel) { config.channel = channel; return this; }

        public Builder updateVersionCode(String code) { config.updateVersionCode = code; return this; }

        public Builder defaultReportDomain(String domain) { config.defaultReportDomain = domain; return this; }

        public Builder setDynamicParams(SDKIDynamicParams params) { config.dynamicParams = params; return this; }

        public SDKCloudInitConfig build() { return config; }
    }
}
