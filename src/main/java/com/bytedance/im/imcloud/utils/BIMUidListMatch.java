/*
 * Converts a list of string uids into the form the client is set up for. String mode keeps the
 * given list. Otherwise each entry is parsed to a long, so only one of the two lists is non-null.
 */
package com.bytedance.im.imcloud.utils;

import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.util.ArrayList;
import java.util.List;

public class BIMUidListMatch {

   private List<Long> uidList;
   private List<String> uidStrList;

   private final static String TAG = "BIMUidListMatch";

   public BIMUidListMatch(List<String> uids){
       if(BIMClient.getInstance().isUseStringUid()){
           uidList = null;
           // The caller's list object itself is kept.
           uidStrList = uids;
       }else {
           uidStrList = null;
           uidList = new ArrayList<>();
           // Entries that cannot be parsed are logged and skipped. For example, ["12","x","7"]
           // gives [12, 7].
           for(String str : uids){
               try{
                   long uid = Long.parseLong(str);
                   uidList.add(uid);
               } catch (Exception e){
                   IMLog.i(TAG, "BIMUidListMatch str:" + str + " exception:" + Log.getStackTraceString(e));
               }
           }
       }
   }

    public List<Long> getUidList() {
        return uidList;
    }

    public List<String> getUidStrList() {
        return uidStrList;
    }
}
