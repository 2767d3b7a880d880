/*
 * Checks whether a list is empty, counting a null list as empty.
 */
package com.bytedance.im.imcloud.utils;

import java.util.List;

public class Lists {
    public static boolean isEmpty(List list){
        return null == list || list.isEmpty();
    }
}
