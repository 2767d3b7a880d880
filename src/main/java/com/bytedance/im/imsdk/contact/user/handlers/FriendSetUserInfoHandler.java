/*
 * Updates a user's profile on the server and caches the profile the server sends back.
 * updateUserInfo copies portrait, nickname, ext and uid from a BIMUserProfile into a Profile and
 * calls updateProfile, which rejects a non-positive uid and otherwise sends the request.
 * handleResponse runs entirely on the contact database executor: on success it converts the
 * returned profile, writes it to the user table and reports it, or a database error if the write
 * failed; on failure it maps the server code. callback may be null, and each notification checks
 * for that.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Profile;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.SetUserProfileRequestBody;
import com.bytedance.im.imsdk.contact.user.data.BIMUserDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMUserProfile;

public class FriendSetUserInfoHandler extends IMBaseHandler<BIMUserProfile> {

    private BIMResultCallback<BIMUserProfile> callback;
    private BIMContactDBHelper dbHelper;

    public FriendSetUserInfoHandler(BIMResultCallback<BIMUserProfile> callback) {
        super(IMCMD.SET_USER_PROFILE.getValue());
        this.callback = callback;
        dbHelper = BIMClient.getInstance().getService(BIMContactExpandService.class).getDbHelper();
    }

    @Override
    public boolean forceHttp() {
        return true;
    }

    @Override
    public void handleResponse(final RequestItem item, Runnable command) {
        // Both outcomes are posted to the database executor, so the callback is always invoked
        // from that thread.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if (isSuccess(item)) {
                    BIMUserProfile newProfile = BIMContactUtils.convertUserInfo(item.getResponse().body.set_user_profile_response_body.profile);
                    // The stored and reported profile is the server's version, not the one the
                    // caller sent.
                    boolean success = dbHelper.getDao(BIMUserDao.class).insertOrUpdateUserSync(newProfile);
                    if (callback != null) {
                        if (success) {
                            callback.success(newProfile);
                        } else {
                            callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.failed(null, BIMErrorCode.getServerCommonErrorCode(item.getCode()));
                    }
                }
            }
        });
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // A returned profile is required because it is what gets stored and reported.
        return item.isSuccess() && item.getResponse().body != null
                && item.getResponse().body.set_user_profile_response_body != null
                && item.getResponse().body.set_user_profile_response_body.profile != null;
    }

    public void updateProfile(long uid, Profile profile) {
        // uid is used only for this check; the request carries whatever uid the Profile holds,
        // which updateUserInfo sets to the same value.
        if (uid <= 0) {
            if (callback != null) {
                callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        SetUserProfileRequestBody body = new SetUserProfileRequestBody.Builder().profile(profile).build();
        sendRequest(new RequestBody.Builder().set_user_profile_request_body(body).build());
    }

    public void updateUserInfo(long uid, BIMUserProfile profile) {
        // Only these four fields are sent; other Profile fields stay unset in the request.
        updateProfile(uid, new Profile.Builder()
                .uid(uid)
                .protrait(profile.getPortraitUrl())
                .nick_name(profile.getNickName())
                .ext(profile.getExt())
                .build());
    }
}
