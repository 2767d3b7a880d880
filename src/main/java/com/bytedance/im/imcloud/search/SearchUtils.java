/*
 * Thin static facade over the optional search bridge from IMClient: each method forwards to the
 * bridge when one is set and otherwise uses a fixed fallback.
 */
package com.bytedance.im.imcloud.search;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.Message;

public class SearchUtils {
    public static int getBuildMsgFtsIndexDelayTime() {
        if (IMClient.inst().getBridge().getSearchBridge() != null) {
            return IMClient.inst().getBridge().getSearchBridge().getBuildMsgFtsIndexDelayTime();
        } else {
            // Without a bridge the delay is 10 * 1000 = 10000.
            return 10 * 1000;
        }
    }

    public static boolean ftsMsgSearchOpen() {
        if (IMClient.inst().getBridge().getSearchBridge() != null) {
            return IMClient.inst().getBridge().getSearchBridge().ftsMsgSearchOpen();
        } else {
            // Without a bridge this is false, which turns off the index writes in
            // FTSSearchMsgHelper.insertOrUpdate.
            return false;
        }
    }

    public static boolean ftsGroupSearchOpen() {
        if (IMClient.inst().getBridge().getSearchBridge() != null) {
            return IMClient.inst().getBridge().getSearchBridge().ftsGroupSearchOpen();
        } else {
            return false;
        }
    }

    public static String getSearchContent(Message message) {
        if (IMClient.inst().getBridge().getSearchBridge() != null) {
            return IMClient.inst().getBridge().getSearchBridge().getSearchContent(message);
        } else {
            // buildValue treats this null like empty content and writes no index row.
            return null;
        }
    }

    public static void log(String message) {
        if (IMClient.inst().getBridge().getSearchBridge() != null) {
            IMClient.inst().getBridge().getSearchBridge().log(message);
        } else {
            // Without a bridge, messages still reach IMLog at debug level.
            IMLog.d(message);
        }
    }

    public static void reportCost(String message, long time) {
        if (IMClient.inst().getBridge().getSearchBridge() != null) {
            // Without a bridge the cost report is dropped, not logged.
            IMClient.inst().getBridge().getSearchBridge().reportCost(message, time);
        }
    }
}
