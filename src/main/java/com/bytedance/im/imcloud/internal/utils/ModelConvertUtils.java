/*
 * Converts between Member objects and JSON through the shared GsonUtil.GSON instance. It also
 * turns a MessageBody's property_list map into a map of LocalPropertyItem lists tagged with the
 * message uuid and conversation id. None of the methods throws for bad input; each returns an
 * empty string or null instead.
 */
package com.bytedance.im.imcloud.internal.utils;

import android.text.TextUtils;

import com.bytedance.im.imcloud.model.LocalPropertyItem;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.proto.MessageBody;
import com.bytedance.im.imcloud.proto.PropertyItem;
import com.bytedance.im.imcloud.proto.PropertyItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelConvertUtils {

    /**
     * Returns an empty string both for a null member and when serialization throws, so callers
     * cannot tell those two cases apart.
     */
    public static String convertMemberToJson(Member member) {
        if (member !=  null) {
            try {
                return GsonUtil.GSON.toJson(member);
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Returns null for null or empty input, and also when parsing throws, because the exception is
     * caught and dropped.
     */
    public static Member convertToMember(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return GsonUtil.GSON.fromJson(json, Member.class);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns null when the body or its property_list is null; otherwise it returns a new map.
     * Entries with a null key are skipped. Every other key gets a list even if its Items are null
     * or empty, so {"a":[x,y],"b":[]} becomes {"a":[la,lb],"b":[]}.
     */
    public static Map<String, List<LocalPropertyItem>> getLocalPropertyItemMap(MessageBody messageBody, String uuid, String conversationId) {
        if (messageBody != null && messageBody.property_list != null) {
            Map<String, List<LocalPropertyItem>> localPropertyItemMap = new HashMap<>();
            for (Map.Entry<String, PropertyItemList> entry : messageBody.property_list.entrySet()) {
                String key = entry.getKey();
                if (key != null) {
                    List<LocalPropertyItem> itemList = new ArrayList<>();
                    localPropertyItemMap.put(key, itemList);
                    PropertyItemList value = entry.getValue();
                    if (value.Items != null && !value.Items.isEmpty()) {
                        for (PropertyItem propertyItem : value.Items) {
                            itemList.add(propertyItemToLocal(propertyItem, key, uuid, conversationId));
                        }
                    }
                }
            }
            return localPropertyItemMap;
        } else {
            return null;
        }
    }

    /**
     * Status is always set to 2, and key comes from the map key the caller passes, not from the
     * item. A null item yields null, which getLocalPropertyItemMap still adds to its list.
     */
    public static LocalPropertyItem propertyItemToLocal(PropertyItem item, String key, String uuid, String conversationId) {
        if (item == null) {
            return null;
        }
        LocalPropertyItem localPropertyItem = new LocalPropertyItem();
        localPropertyItem.status = 2;
        localPropertyItem.msgUuid = uuid;
        localPropertyItem.conversationId = conversationId;
        localPropertyItem.uid = item.uid;
        localPropertyItem.sec_uid = item.sec_uid;
        localPropertyItem.create_time = item.create_time;
        localPropertyItem.idempotent_id = item.idempotent_id;
        localPropertyItem.value = item.value;
        localPropertyItem.key = key;
        return localPropertyItem;
    }

}
