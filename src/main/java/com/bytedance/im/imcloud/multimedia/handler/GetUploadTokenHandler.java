package com.bytedance.im.imcloud.multimedia.handler;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.proto.GetUploadTokenResponseBody;
import com.bytedance.im.imcloud.proto.MediaTokenType;
import com.bytedance.im.imcloud.client.IMEnum;

/**
 * Asks for a media upload token. The wire protocol of this build carries no upload-token command
 * or body, so the request fails at once with -1015 (parameter error) and nothing is sent.
 */
public class GetUploadTokenHandler extends IMBaseHandler<GetUploadTokenResponseBody> {

    public GetUploadTokenHandler(IRequestListener<GetUploadTokenResponseBody> listener) {
        super(0, listener);
    }

    public void getToken(int inboxType, MediaTokenType mediaTokenType) {
        IMLog.e("GetUploadTokenHandler no upload token command, inbox:" + inboxType + ", type:" + mediaTokenType);
        callbackError(RequestItem.buildError(IMEnum.StatusCode.IM_ILLEGAL_PARAMETERS));
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        return false;
    }

    @Override
    public void handleResponse(RequestItem item, Runnable defaultHandler) {
        callbackError(item);
    }
}
