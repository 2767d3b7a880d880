package com.bytedance.im.core.api.enums;

import com.bytedance.im.imcloud.model.MuteWLInfo;

import java.util.List;

/**
 * A conversation's push mute mode and white list, as the API shows it.
 */
public class BIMMuteWLInfo {
    private final int mode;
    private final List<Long> whiteUidList;

    public BIMMuteWLInfo(MuteWLInfo info) {
        this.mode = info == null ? 0 : info.getMode();
        this.whiteUidList = info == null ? null : info.getWhiteUidList();
    }

    public int getMode() {
        return mode;
    }

    public List<Long> getWhiteUidList() {
        return whiteUidList;
    }
}
