/*
 * Static helpers that answer whether the code runs in the app's main process or on the main
 * thread, and how many degrees an image must turn to follow its EXIF orientation; none of them
 * keeps state.
 */
package com.bytedance.im.imcloud.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.io.InputStream;

/**
 * Process, thread and image helpers of the SDK.
 */
public class BIMUtils {
    private static final String TAG = "BIMUtils";

    /**
     * True when this process's name is the package name, or when the process list gives no
     * answer.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager or no process list the answer falls back to true, so callers
        // take the main-process path.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // A pid that is not in the list is also treated as the main process.
        return true;
    }

    public static boolean isMainThread() {
        // Compares the calling thread's Looper with the main one; a thread without a Looper gets
        // null and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Rotation in degrees that the image's EXIF orientation asks for: read from the uri when
     * given, else from the path; 0 when unknown.
     */
    public static int getRotateDegree(Context context, Uri uri, String filePath) {
        try {
            ExifInterface exif;
            // The uri is used only when a context is also given to open it; a null stream from the
            // resolver gives 0.
            if (uri != null && context != null) {
                try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                    if (is == null) {
                        return 0;
                    }
                    exif = new ExifInterface(is);
                }
            } else if (filePath != null) {
                exif = new ExifInterface(filePath);
            } else {
                return 0;
            }
            // A missing orientation tag reads as normal, and flipped or transposed values also end
            // in 0, since only the three plain rotations are returned.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Any failure while opening or parsing is logged and reported as no rotation.
            IMLog.e(TAG, "getRotateDegree failed: " + e.getMessage());
            return 0;
        }
    }
}
