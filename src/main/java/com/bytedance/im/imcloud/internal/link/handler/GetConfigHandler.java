/*
 * Fetches the server's config list over HTTP and turns it into one JSON object that maps each
 * config name to its value. That JSON string is passed to the service manager's
 * notifyAllServiceConfigReady, and then the listener gets a null success result.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.proto.Config;
import com.bytedance.im.imcloud.proto.GetConfigsRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;

import org.json.JSONObject;

/**
 * Fetches the server's configs after init and hands them, as one JSON object of name to value, to
 * every service's onConfigReady.
 */
public class GetConfigHandler extends IMBaseHandler<Void> {
    private static final String TAG = "GetConfigHandler";

    public GetConfigHandler(IRequestListener<Void> listener) {
        super(IMCMD.GET_CONFIGS.getValue(), listener);
    }

    public void get() {
        sendRequest(new RequestBody.Builder().get_configs_body(new GetConfigsRequestBody.Builder().build()).build());
    }

    @Override
    public boolean forceHttp() {
        // This request always goes over HTTP.
        return true;
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A response counts as usable only if its body and its get_configs_body are both present.
        return item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.get_configs_body != null;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        // Both the transport result and the body checks must pass; otherwise only the listener
        // hears of the failure.
        if (!item.isSuccess() || !isSuccess(item)) {
            callbackError(item);
            return;
        }
        JSONObject json = new JSONObject();
        // If a put throws, the loop stops, but the entries already added are still sent; for
        // example, a config with a null name is skipped and the rest are kept.
        try {
            for (Config config : item.getResponse().body.get_configs_body.configs) {
                if (config.conf_name != null) {
                    json.put(config.conf_name, config.conf_value);
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, "configs to json failed: " + e.getMessage());
        }
        // Without a service manager nobody is notified, but the listener is still told the call
        // succeeded.
        if (BIMClient.getInstance().getServiceManager() != null) {
            BIMClient.getInstance().getServiceManager().notifyAllServiceConfigReady(json.toString());
        }
        callbackResult(null);
    }
}
