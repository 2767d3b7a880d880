package com.bytedance.im.core.service.manager;

import com.bytedance.im.core.model.inner.msg.BIMCustomElement;
import com.bytedance.im.core.model.inner.msg.BaseCustomElement;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Custom message types the app registered: content whose "type" names a registered class is
 * decoded into that class.
 */
public class BIMMessageManager {
    private static final String TAG = "BIMMessageManager";
    private static final String KEY_TYPE = "type";
    private static final BIMMessageManager instance = new BIMMessageManager();
    private final Map<String, Class<? extends BaseCustomElement>> elementMap = new ConcurrentHashMap<>();

    public static BIMMessageManager getInstance() {
        return instance;
    }

    public void register(String type, Class<? extends BaseCustomElement> elementClass) {
        if (type != null && elementClass != null) {
            elementMap.put(type, elementClass);
        }
    }

    /**
     * A registered type gives its class; other JSON content a plain custom element; content that is
     * no JSON object gives null.
     */
    public BIMCustomElement decode(String content) {
        try {
            String type = new JSONObject(content).optString(KEY_TYPE);
            Class<? extends BaseCustomElement> elementClass = elementMap.get(type);
            if (elementClass != null) {
                return GsonUtil.GSON.fromJson(content, elementClass);
            }
            return new BIMCustomElement();
        } catch (Exception e) {
            IMLog.e(TAG, "decode failed: " + e.getMessage());
            return null;
        }
    }
}
