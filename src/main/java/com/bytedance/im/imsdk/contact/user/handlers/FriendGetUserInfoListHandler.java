/*
 * Fetches several users' profiles from the server in one batch request, always over HTTP, and
 * saves them locally. get checks the uid list, keeps it in requestList and sends the request.
 * handleResponse then indexes the returned profiles by uid and walks requestList, so the output
 * follows the caller's order and has exactly one entry per requested uid. The finished list goes
 * to the user DAO's insertOrUpdateUser together with the listener, so on success the listener's
 * result comes from that call, not from this class.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Profile;
import com.bytedance.im.imcloud.proto.ProfileBatchGetInfoRequestBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMUserDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendGetUserInfoListHandler extends IMBaseHandler<List<BIMUserProfile>> {

    private static final String TAG = "FriendGetUserInfoListHandler";
    /**
     * Notified directly here only for parameter and server errors; on success it is handed to the
     * DAO.
     */
    private BIMResultCallback<List<BIMUserProfile>> listener;
    /**
     * Written by get and read by handleResponse to decide which uids appear in the result and in
     * what order; the response is matched against whichever list was stored last.
     */
    private List<Long> requestList;
    private BIMContactDBHelper dbHelper;

    public FriendGetUserInfoListHandler(BIMResultCallback<List<BIMUserProfile>> listener) {
        super(IMCMD.PROFILE_BATCH_GET_INFO.getValue());
        this.listener = listener;
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    public void get(final List<Long> uids) {
        // A null or empty list fails at once with a parameter error and no request is sent.
        if (uids == null || uids.isEmpty()) {
            listener.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        this.requestList = uids;
        ProfileBatchGetInfoRequestBody body = new ProfileBatchGetInfoRequestBody.Builder().userids(uids).build();
        sendRequest(new RequestBody.Builder().profile_batch_get_info_body(body).build());
    }

    @Override
    public void handleResponse(RequestItem item, Runnable command) {
        if (isSuccess(item)) {
            List<Profile> profileList = item.getResponse().body.profile_batch_get_info_body.profiles;
            List<BIMUserProfile> processedProfileList = new ArrayList<>();
            Map<Long, Profile> originProfileMap = new HashMap<>();
            // Null entries are skipped; if the server returns the same uid twice, the later
            // profile replaces the earlier one in the map.
            if (profileList != null && !profileList.isEmpty()) {
                for (Profile originProfile : profileList) {
                    if (originProfile != null) {
                        originProfileMap.put(originProfile.uid, originProfile);
                    }
                }
            }
            BIMUserProfile temp;
            // Iterating the requested uids rather than the response means a request for [1, 2, 3]
            // answered with profiles for 1 and 3 still yields three entries, uid 2 getting a
            // placeholder; a uid requested twice appears twice.
            for (long uid : requestList) {
                Profile originProfile = originProfileMap.get(uid);
                if (originProfile != null) {
                    // is_robot is a boxed Boolean, so a missing value is read as false instead of
                    // being unboxed.
                    boolean isRobot = originProfile.is_robot != null && originProfile.is_robot;
                    temp = new BIMUserProfile(originProfile.uid, originProfile.nick_name,
                            originProfile.protrait, originProfile.ext, originProfile.create_time, originProfile.modify_time, isRobot);
                } else {
                    // Users missing from the response get an empty placeholder profile
                    temp = new BIMUserProfile(uid, "", "", new HashMap<>(), 0, 0, false);
                }
                processedProfileList.add(temp);
            }
            // Logs how many profiles the server sent, which can be fewer than the number of
            // entries built above.
            IMLog.i(TAG, "handleResponse success profileList: " + (profileList == null ? 0 : profileList.size()));
            dbHelper.getDao(BIMUserDao.class).insertOrUpdateUser(processedProfileList, listener);
        } else {
            IMLog.i(TAG, "handleResponse failed profileList code: " + item.getCode());
            // The server's result code is translated into a BIM error code for the listener.
            listener.failed(null, BIMErrorCode.getServerCommonErrorCode(item.getCode()));
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Every layer down to the batch body must be present, and the item must report success,
        // before handleResponse reads the profiles.
        return item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.profile_batch_get_info_body != null && item.isSuccess();
    }
}
