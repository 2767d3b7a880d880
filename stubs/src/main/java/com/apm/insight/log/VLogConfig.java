// Stand-in for the APM SDK's local log settings (not served).
package com.apm.insight.log;

import android.content.Context;

public final class VLogConfig {
    String logDirPath;
    long maxDirSize = 5L * 1024 * 1024;
    float subProcessMaxDirSizeRatio = 0.1f;
    int logFileExpDays = 7;

    private VLogConfig() {}

    public static final class Builder {
        private final VLogConfig config = new VLogConfig();

        public Builder(Context context) {
            config.logDirPath = context.getFilesDir() + "/Vlog";
        }

        public Builder setLogDirPath(String path) { config.logDirPath = path; return this; }

        public Builder setMaxDirSize(long bytes) { config.maxDirSize = bytes; return this; }

        public Builder setSubProcessMaxDirSizeRatio(float ratio) { config.subProcessMaxDirSizeRatio = ratio; return this; }

        public Builder setLogFileExpDays(int days) { config.logFileExpDays = days; return this; }

        public VLogConfig build() { return config; }
    }
}
