/*
 * Copies mode and list reference from a MuteWLInfo at construction; a null info throws
 * NullPointerException.
 */
package com.bytedance.im.imcloud.model;

/**
 * The JSON shape stored under "s:push_part_disable_config".
 */
public class MuteWLInfoWrapper {
    private final int mode;
    private final java.util.List<Long> white_list;

    public MuteWLInfoWrapper(MuteWLInfo info) {
        this.mode = info.getMode();
        this.white_list = info.getWhiteUidList();
    }
}
