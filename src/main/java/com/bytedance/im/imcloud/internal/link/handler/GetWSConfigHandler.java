/*
 * Fetches server configs and extracts the one named "FrontierConfig", parsing its JSON value into
 * a `WSConfig` with Gson. `get` sends an empty configs request to inbox 0. `handleResponse`
 * reports exactly one outcome per response: the parsed config, a code -1 error when the entry is
 * absent or the JSON cannot be parsed, or the error built from the request item.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.Config;
import com.bytedance.im.imcloud.proto.GetConfigsRequestBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetWSConfigHandler extends IMBaseHandler<GetWSConfigHandler.WSConfig> {
    public GetWSConfigHandler(IRequestListener<WSConfig> listener) {
        super(IMCMD.GET_CONFIGS.getValue(), listener);
    }

    /**
     * The body carries no fields; the request differs from others only by its command and the
     * empty get_configs_body.
     */
    public void get() {
        RequestBody body = new RequestBody.Builder()
                .get_configs_body(new GetConfigsRequestBody.Builder()
                        .build())
                .build();
        sendRequest(body);
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        IMError error;
        // This checks only that the configs list is present and non-empty, not item.isSuccess().
        if (isSuccess(item)) {
            Config config = null;
            // The first entry whose name equals "FrontierConfig" is taken, and later duplicates
            // are ignored.
            for (Config temp : item.getResponse().body.get_configs_body.configs) {
                if (temp.conf_name != null && temp.conf_name.equals("FrontierConfig")) {
                    config = temp;
                    break;
                }
            }
            if (config == null) {
                callbackError(IMError.newBuilder().code(-1).statusMsg("FrontierConfig not found!").build());
                // The early return stops the callbackError at the end from firing a second time.
                return;
            }
            String value = config.conf_value;
            try {
                Gson gson = new Gson();
                // Gson returns null for a null string, so a FrontierConfig with a null conf_value
                // is delivered as a null result rather than as an error.
                WSConfig wsConfig = gson.fromJson(value, WSConfig.class);
                callbackResult(wsConfig);
                // Returning here skips the shared callbackError below.
                return;
            } catch (Exception e) {
                // Any exception thrown while parsing is reduced to this fixed message, and the
                // original exception is dropped.
                error = IMError.newBuilder().code(-1).statusMsg("json parse error!").build();
            }
        } else {
            error = IMError.from(item);
        }
        callbackError(error);
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return item != null && item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.get_configs_body != null
                && item.getResponse().body.get_configs_body.configs != null
                && item.getResponse().body.get_configs_body.configs.size() > 0;
    }

    public static class WSConfig {
        @SerializedName("AppId")
        private int appId;
        @SerializedName("AppKey")
        private String appkey;
        @SerializedName("Fpid")
        private int fpid;
        @SerializedName("Method")
        private long methodId;
        @SerializedName("ServiceId")
        private long serviceId;
        @SerializedName("URLs")
        private List<String> urls = new ArrayList<>();

        public int getAppId() {
            return appId;
        }

        public String getAppkey() {
            return appkey;
        }

        public int getFpid() {
            return fpid;
        }

        public long getMethodId() {
            return methodId;
        }

        public long getServiceId() {
            return serviceId;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setFpid(int fpid) {
            this.fpid = fpid;
        }

        public void setMethodId(long methodId) {
            this.methodId = methodId;
        }

        public void setServiceId(long serviceId) {
            this.serviceId = serviceId;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        /**
         * appkey and methodId are left out of this string.
         */
        @Override
        public String toString() {
            return "WSConfig{" +
                    "appId=" + appId +
                    ", fpid=" + fpid +
                    ", urls=" + urls +
                    ", serviceId=" + serviceId +
                    '}';
        }
    }
}
