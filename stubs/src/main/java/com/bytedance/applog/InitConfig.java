// Stand-in for the RangersAppLog SDK's InitConfig: app id, channel and start options.
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;
    boolean autoStart = true;
    boolean abEnable;
    String region;
    ILogger logger;
    UriConfig uriConfig;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public InitConfig setAutoStart(boolean autoStart) { this.autoStart = autoStart; return this; }

    public InitConfig setAbEnable(boolean abEnable) { this.abEnable = abEnable; return this; }

    public InitConfig setRegion(String region) { this.region = region; return this; }

    public InitConfig setLogger(ILogger logger) { this.logger = logger; return this; }

    public InitConfig setUriConfig(UriConfig uriConfig) { this.uriConfig = uriConfig; return this; }
}
