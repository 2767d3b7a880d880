package com.bytedance.im.imcloud.model;

import java.util.List;

/**
 * A conversation's push mute mode with its white list of uids.
 */
public class MuteWLInfo {
    private int mode;
    private List<Long> whiteUidList;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<Long> getWhiteUidList() {
        return whiteUidList;
    }

    public void setWhiteUidList(List<Long> whiteUidList) {
        this.whiteUidList = whiteUidList;
    }
}
