// Stand-in for the RangersAppLog SDK's IAppLogInstance: an analytics instance of its own app id.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

public interface IAppLogInstance {
    void setEncryptAndCompress(boolean enable);

    void init(Context context, InitConfig config);

    void start();

    void addDataObserver(IDataObserver observer);

    void setUserUniqueID(String id);

    void setUserID(long id);

    void onEventV3(String event, JSONObject params);
}
