package com.bytedance.im.core.api.interfaces;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.imcloud.model.IMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Result of an API call with a value. success and failed are the entry points the SDK calls;
 * addSeq records the sequence ids of the requests made for this call.
 */
public abstract class BIMResultCallback<T> {
    private final List<Long> seqList = new CopyOnWriteArrayList<>();

    public abstract void onSuccess(T t);

    public abstract void onFailed(BIMErrorCode code);

    public void success(T t) {
        onSuccess(t);
    }

    public void failed(IMError error, BIMErrorCode code) {
        onFailed(code);
    }

    public void addSeq(Long seq) {
        if (seq != null) {
            seqList.add(seq);
        }
    }
}
