package com.bytedance.im.imcloud.internal.queue;

import android.util.Pair;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.proto.Request;
import com.bytedance.im.imcloud.proto.Response;

/**
 * WebSocket payload coding: a Request goes out as protobuf bytes with the encoding "pb", a
 * Response comes back the same way.
 */
public class SSEncodeAndDecode {
    public static final String ENCODING_PB = "pb";

    /**
     * A payload larger than IMOptions.payloadLength fails with ENCODE_REQ_MSG_TOO_LARGE, which
     * makes the queue send the item over HTTP.
     */
    public static Pair<String, byte[]> encode(Request request) throws CoderException {
        if (request == null) {
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_DATA_VALID, "request is null");
        }
        byte[] bytes;
        try {
            bytes = request.encode();
        } catch (RuntimeException e) {
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_FAIL, e.toString());
        }
        int limit = IMClient.inst().getOptions().payloadLength;
        if (limit > 0 && bytes.length > limit) {
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_TOO_LARGE, "payload " + bytes.length + " > " + limit);
        }
        return new Pair<>(ENCODING_PB, bytes);
    }

    /**
     * Returns null when the payload is not a Response.
     */
    public static Response decode(String encoding, byte[] payload) {
        if (payload == null) {
            return null;
        }
        try {
            return Response.ADAPTER.decode(payload);
        } catch (Exception e) {
            IMLog.e("SSEncodeAndDecode decode fail, encoding:" + encoding, e);
            return null;
        }
    }
}
