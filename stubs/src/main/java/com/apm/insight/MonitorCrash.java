// Stand-in for the APM crash reporter (not served): its reports go to a monitoring
// service that can't be had, so initSDK only keeps the config; no crash handler is installed.
package com.apm.insight;

import android.app.Application;
import android.util.Log;

public final class MonitorCrash {
    private static volatile Config config;

    private MonitorCrash() {}

    public static void initSDK(Application application, Config crashConfig) {
        config = crashConfig;
        Log.i("MonitorCrash", "crash reporting for " + crashConfig.aid + " is not available here");
    }

    public static final class Config {
        final String aid;
        String token;
        long versionCode;
        String versionName;
        String[] keyWords = new String[0];
        String[] soList = new String[0];
        String deviceId;

        private Config(String aid) {
            this.aid = aid;
        }

        public static Builder sdk(String aid) {
            return new Builder(new Config(aid));
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public static final class Builder {
            private final Config config;

            Builder(Config config) {
                this.config = config;
            }

            public Builder token(String token) { config.token = token; return this; }

            public Builder versionCode(long code) { config.versionCode = code; return this; }

            public Builder versionName(String name) { config.versionName = name; return this; }

            public Builder keyWords(String... words) { config.keyWords = words; return this; }

            public Builder soList(String... libs) { config.soList = libs; return this; }

            public Config build() { return config; }
        }
    }
}
