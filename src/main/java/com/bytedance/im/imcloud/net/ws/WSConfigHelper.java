/*
 * Supplies the WebSocket config, preferring a copy stored as JSON through SPUtils over a request.
 * getWSConfig returns the stored config at once when it parses. Otherwise it runs
 * GetWSConfigHandler, then after notifying the caller it stores the fetched config on success or
 * clears the stored value on failure. onLogout clears the stored value so the next call fetches
 * again.
 */
package com.bytedance.im.imcloud.net.ws;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.GetWSConfigHandler;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.internal.utils.SPUtils;
import com.bytedance.im.imcloud.model.IMError;
import com.google.gson.Gson;

public class WSConfigHelper {
    private static final String TAG = "WSConfigHelper";

    private void saveLocalWsConfig(GetWSConfigHandler.WSConfig wsConfig) {
        // Starts empty so that a null config, or an exception from toJson, ends with an empty
        // string written by the final setWSConfig.
        String str = "";
        try {
            if (wsConfig != null) {
                Gson gson = new Gson();
                str = gson.toJson(wsConfig);
            } else {
                SPUtils.get().setWSConfig("");
            }
        } catch (Exception e) {
            IMLog.i(TAG, "saveLocalWsConfig failed e: " + e.getMessage());
        }
        SPUtils.get().setWSConfig(str);
    }

    public GetWSConfigHandler.WSConfig getLocalWsConfig() {
        String content = SPUtils.get().getWSConfig();
        // An empty stored string means nothing is cached, and malformed JSON also returns null, so
        // the caller falls through to a fetch instead of failing.
        if (!TextUtils.isEmpty(content)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(content, GetWSConfigHandler.WSConfig.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void getWSConfig(final IRequestListener<GetWSConfigHandler.WSConfig> callback) {
        // With no callback, nothing is read or fetched.
        if (callback == null) {
            return;
        }
        GetWSConfigHandler.WSConfig localConfig = getLocalWsConfig();
        if (localConfig != null) {
            IMLog.i(TAG, "getWSConfig useLocal config: " + localConfig);
            callback.onSuccess(localConfig);
            return;
        }

        IRequestListener<GetWSConfigHandler.WSConfig> configListener = new IRequestListener<GetWSConfigHandler.WSConfig>() {
            @Override
            public void onSuccess(GetWSConfigHandler.WSConfig data) {
                callback.onSuccess(data);
                // The caller is notified before caching; null data here stores an empty string, so
                // the next call fetches again.
                saveLocalWsConfig(data);
            }

            @Override
            public void onFailure(IMError error) {
                callback.onFailure(error);
                // Clearing also removes any unparseable stored string that led to this fetch.
                saveLocalWsConfig(null);
            }
        };

        new GetWSConfigHandler(configListener).get();
    }

    public void onLogout() {
        saveLocalWsConfig(null);
    }
}
