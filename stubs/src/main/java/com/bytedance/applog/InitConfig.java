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
    boolean autoTrack = true;
    boolean handleLifeCycle = true;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public InitConfig setAutoStart(boolean autoStart) { this.autoStart = autoStart; return this; }

    public InitConfig setAbEnable(boolean abEnable) { this.abEnable = abEnable; return this; }

    public InitConfig setRegion(String region) { this.region = region; return this; }

    public InitConfig setLogger(ILogger logger) { this.logger = logger; return this; }

    public InitConfig setUriConfig(UriConfig uriConfig) { this.uriConfig = uriConfig; return this; }

    /** Page and click tracking; the stand-in tracks none either way. */
    public InitConfig setAutoTrackEnabled(boolean autoTrack) { this.autoTrack = autoTrack; return this; }

    /** Sessions from the activities' life cycle; the stand-in keeps none either way. */
    public InitConfig setHandleLifeCycle(boolean handle) { this.handleLifeCycle = handle; return this; }
}
