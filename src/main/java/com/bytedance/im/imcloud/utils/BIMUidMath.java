/*
 * Single-uid form of the same conversion: it keeps the string in string mode, or parses it to a
 * long.
 */
package com.bytedance.im.imcloud.utils;

import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;

public class BIMUidMath {

    String uidStr;
    /**
     * Stays -1 in string mode or when parsing fails, so callers see -1 for input that is not a
     * number.
     */
    long uid = -1;

    private final static String TAG = "BIMUidMath";

    public BIMUidMath(String uidString){
        if(BIMClient.getInstance().isUseStringUid()){
            uid = -1;
            uidStr = uidString;
        }else {
            uidStr = null;
            try{
                uid = Long.parseLong(uidString);
            } catch (Exception e){
                IMLog.i(TAG, "BIMUidListMatch str:" + uidString + " exception:" + Log.getStackTraceString(e));
            }
        }
    }

    public long getUid() {
        return uid;
    }

    public String getUidStr() {
        return uidStr;
    }
}
