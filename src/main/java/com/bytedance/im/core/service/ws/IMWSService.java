package com.bytedance.im.core.service.ws;

import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.interfaces.IMCommonListener;

import java.util.Map;

/**
 * The WebSocket link to the IM server: connect with the frontier parameters, send request frames,
 * report frames and connection states.
 */
public interface IMWSService extends ExpandService {
    void connect(WSParameter wsParameter, IMCommonCallback<Boolean> callback);

    boolean isConnect();

    int getConnectStatus();

    void sendMsg(int cmd, long seqId, String payloadEncoding, byte[] payload, Map<String, String> headers);

    void setOnGetMsgListener(OnGetMsgListener onGetMsgListener);

    void setConnectChangedListener(IMCommonListener<Integer> connectChangedListener);
}
