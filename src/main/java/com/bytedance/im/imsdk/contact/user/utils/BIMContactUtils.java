/*
 * Static converters from the server's contact protobuf entries to the module's friend, black list
 * and profile models, plus Gson helpers that turn ext maps into JSON text and back. Missing
 * numeric fields of a server entry become 0 through value. The list converters return an empty
 * list for a null input, so callers never get a null list.
 */
package com.bytedance.im.imsdk.contact.user.utils;

import android.text.TextUtils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.utils.GsonUtil;
import com.bytedance.im.imcloud.proto.ApplyUserInfo;
import com.bytedance.im.imcloud.proto.BlackUserInfo;
import com.bytedance.im.imcloud.proto.FriendUserInfo;
import com.bytedance.im.imcloud.proto.Profile;
import com.bytedance.im.user.api.enums.BIMFriendDeleteStatus;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendInfo;
import com.bytedance.im.user.api.model.BIMUserProfile;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversions of the contact module: server entries to the module's models, ext maps to and from
 * the JSON text the contact tables store.
 */
public class BIMContactUtils {

    /**
     * Null or empty text gives null without calling Gson.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.fromJson(json, clazz);
    }

    /**
     * A null map stays null instead of being serialized.
     */
    public static String mapToString(Map<String, String> map) {
        return map == null ? null : GsonUtil.toJson(map);
    }

    /**
     * An empty map for empty or unreadable text.
     */
    public static Map<String, String> stringToMap(String text) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(text)) {
            map = GsonUtil.fromJson(text, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        // A null parse result, like empty text, becomes a new mutable HashMap, so callers can read
        // and add to the result directly.
        return map == null ? new HashMap<String, String>() : map;
    }

    /**
     * The other side of a from/to pair, as the current user sees it.
     */
    public static long getOtherUid(long fromUid, long toUid) {
        // Example: with current user 7, fromUid 7 and toUid 9 give 9, and fromUid 9 and toUid 7
        // also give 9. When neither side is the current user, fromUid comes back.
        return fromUid == BIMClient.getInstance().getCurrentUserID() ? toUid : fromUid;
    }

    public static BIMFriendInfo convertFriendInfo(FriendUserInfo info) {
        BIMFriendInfo friendInfo = new BIMFriendInfo();
        friendInfo.setUid(value(info.user_id));
        // Every server friend entry gets the normal status, and the server's create time becomes
        // the agree time.
        friendInfo.setType(BIMFriendDeleteStatus.BIM_FRIEND_STATUS_NORMAL.getValue());
        friendInfo.setAgreeTime(value(info.create_time));
        friendInfo.setModifyTime(value(info.modify_time));
        friendInfo.setAlias(info.alias);
        friendInfo.setExt(info.ext);
        return friendInfo;
    }

    public static List<BIMFriendInfo> convertFriendInfoList(List<FriendUserInfo> list) {
        List<BIMFriendInfo> result = new ArrayList<>();
        if (list != null) {
            for (FriendUserInfo info : list) {
                result.add(convertFriendInfo(info));
            }
        }
        return result;
    }

    public static List<BIMBlackListFriendInfo> convertBlackListInfo(List<BlackUserInfo> list) {
        List<BIMBlackListFriendInfo> result = new ArrayList<>();
        if (list != null) {
            for (BlackUserInfo info : list) {
                // Black list entries carry no alias, so only the uid, the two times and ext are
                // copied.
                BIMBlackListFriendInfo blackInfo = new BIMBlackListFriendInfo();
                blackInfo.setUid(value(info.user_id));
                blackInfo.setCreateTime(value(info.create_time));
                blackInfo.setModifyTime(value(info.modify_time));
                blackInfo.setExt(info.ext);
                result.add(blackInfo);
            }
        }
        return result;
    }

    /**
     * ApplyUserInfo carries no field this client knows, so no apply can be read from it; applies
     * reach the client through the friend commands.
     */
    public static List<BIMFriendApplyInfo> convertFriendApplyInfoList(List<ApplyUserInfo> list) {
        // The input is not read; the result is a fresh mutable list.
        return new ArrayList<>();
    }

    public static BIMUserProfile convertUserInfo(Profile profile) {
        // is_robot is a boxed Boolean, so null counts as not a robot; nick, portrait and ext are
        // passed on as they are.
        return new BIMUserProfile(value(profile.uid), profile.nick_name, profile.protrait, profile.ext,
                value(profile.create_time), value(profile.modify_time),
                profile.is_robot != null && profile.is_robot);
    }

    private static long value(Long l) {
        // Unboxes a nullable Long, with null read as 0.
        return l == null ? 0 : l;
    }
}
