/*
 * Callback that takes a log text together with its BIMLogLevel.
 */
package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMLogLevel;

public interface BIMLogListener {
    void onLog(BIMLogLevel level, String log);
}
