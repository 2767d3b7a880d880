// Stand-in for the APM SDK's own AppLog (not served): its app id, token and channel.
package com.apm.applog;

public class InitConfig {
    public final String aid;
    public final String token;
    public final String channel;

    public InitConfig(String aid, String token, String channel) {
        this.aid = aid;
        this.token = token;
        this.channel = channel;
    }
}
