/*
 * Validates a login token for a user, reusing an earlier server answer when possible. The token
 * and the server-issued numeric uid are cached in private SharedPreferences. The key is built from
 * the user id, in numeric or string form, plus the app id. A matching cached token with a positive
 * uid is returned straight away. Otherwise the server is asked, and a success is written back to
 * the cache. The lifecycle methods do nothing.
 */
package com.bytedance.im.core.service;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter;
import com.bytedance.im.imcloud.internal.utils.IMLog;

public class BIMLoginCheckService implements InnerService {

    private static final String TAG = "BIMLoginCheckService";

    private static final String SP_NAME = "BIMLoginCheck";
    private static final String KEY_PREFIX = "key_uid_";
    private static final String KEY_PREFIX_STRING = "key_uid_string_";
    private static final String KEY_NUMBER_UID = "_number_uid";

    @Override
    public void init(Application application, IMAccessor accessor) {

    }

    @Override
    public void onLogin(Application application, long userID) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void unInit(Application application) {

    }

    public void checkToken(final long uid, final String sUid, final String token, final BIMResultCallback<Long> callback) {
        IMLog.i(TAG, "login");
        final Context appContext = BIMClient.getInstance().getAppContext();
        // String uids use a separate prefix: sUid abc with app id 7 gives
        // key_uid_string_abc_appid_7, while numeric uid 42 gives key_uid_42_appid_7. The uid
        // itself is stored under the same key plus _number_uid.
        final String key = BIMClient.getInstance().isUseStringUid() ? KEY_PREFIX_STRING + sUid + "_appid_" + BIMClient.getInstance().getAppID() : KEY_PREFIX + uid + "_appid_" + BIMClient.getInstance().getAppID();
        IMLog.i(TAG, "checkToken fullKey:" + key);
        // Without an app context the cache is skipped entirely, and every call goes to the server.
        final SharedPreferences sp = appContext != null ? appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) : null;
        // An empty token never hits the cache, and a stored token that differs forces a server
        // check.
        if (sp != null && !TextUtils.isEmpty(token) && token.equals(sp.getString(key, ""))) {
            long spUid = sp.getLong(key + KEY_NUMBER_UID, -1);
            IMLog.i(TAG, "checkToken check token useCache spUid:" + spUid);
            // A missing uid reads back as -1, so a token saved without its uid still goes to the
            // server.
            if (spUid > 0) {
                if (callback != null) {
                    callback.onSuccess(spUid);
                }
                return;
            }
        }
        IMHandlerCenter.inst().checkToken(uid, sUid, new BIMResultCallback<Long>() {
            @Override
            public void onSuccess(Long serverUid) {
                IMLog.i(TAG, "checkToken use server success uid:" + serverUid);
                if (sp != null) {
                    // Token and uid are written in two separate commits; commit is synchronous, so
                    // the callback runs only after both writes finish.
                    sp.edit().putString(key, token).commit();
                    sp.edit().putLong(key + KEY_NUMBER_UID, serverUid).commit();
                }
                if (callback != null) {
                    callback.onSuccess(serverUid);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                // A failure leaves the cache untouched, so any earlier pair stored under this key
                // stays in place.
                IMLog.e(TAG, "login failed " + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

}
