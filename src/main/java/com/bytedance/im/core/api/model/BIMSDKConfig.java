package com.bytedance.im.core.api.model;

import com.bytedance.im.core.api.interfaces.BIMLogListener;

/**
 * Options of initSDK: whether the analytics (AppLog) and performance (APM) modules run, and a
 * listener for the SDK's log.
 */
public class BIMSDKConfig {
    private boolean enableAppLog = true;
    private boolean enableAPM = true;
    private BIMLogListener logListener;

    public boolean isEnableAppLog() {
        return enableAppLog;
    }

    public void setEnableAppLog(boolean enableAppLog) {
        this.enableAppLog = enableAppLog;
    }

    public boolean isEnableAPM() {
        return enableAPM;
    }

    public void setEnableAPM(boolean enableAPM) {
        this.enableAPM = enableAPM;
    }

    public BIMLogListener getLogListener() {
        return logListener;
    }

    public void setLogListener(BIMLogListener logListener) {
        this.logListener = logListener;
    }
}
