/*
 * Both public methods read the active network through activeInfo. activeInfo yields null for a
 * null context, a missing service, or a SecurityException, and null counts as no network.
 */
package com.bytedance.im.imcloud.internal.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state, as the proto NetworkType values: 0 none, 1 wifi, 2 mobile.
 */
public class NetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi reports 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }
}
