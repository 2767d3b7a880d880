/*
 * Always returns a non-null MuteWLInfo. A missing conversation, missing settings or missing
 * config, or JSON that does not parse, leaves it at its defaults. Only the "mode" and "white_list"
 * keys are read.
 */
package com.bytedance.im.imcloud.internal.utils;

import com.bytedance.im.imcloud.client.IMInfoKeys;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.MuteWLInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a conversation's push mute config, stored as JSON under "s:push_part_disable_config" in
 * its settings ext (the MuteWLInfoWrapper shape).
 */
public class PushStatusUtils {

    public static MuteWLInfo getMuteWLInfo(Conversation conversation) {
        MuteWLInfo info = new MuteWLInfo();
        if (conversation == null || conversation.getSettingInfo() == null) {
            return info;
        }
        String json = conversation.getSettingInfo().getExt().get(IMInfoKeys.SDK_PUSH_PART_DISABLE_CONFIG);
        if (json == null || json.isEmpty()) {
            return info;
        }
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 when "mode" is absent or not numeric.
            info.setMode(object.optInt("mode"));
            JSONArray array = object.optJSONArray("white_list");
            // When there is no white list, the info's default list is left untouched.
            if (array != null) {
                List<Long> uids = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // optLong gives 0 for a non-numeric entry, so a bad entry becomes uid 0
                    // instead of being skipped. For example, [1, "x"] yields [1, 0].
                    uids.add(array.optLong(i));
                }
                info.setWhiteUidList(uids);
            }
        } catch (Exception e) {
            IMLog.e("PushStatusUtils parse fail", e);
        }
        return info;
    }
}
