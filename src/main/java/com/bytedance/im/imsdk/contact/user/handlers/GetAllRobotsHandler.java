/*
 * Lists robot accounts from the server, either with default paging or from a given cursor with a
 * limit. Both get overloads build the request and send it with an empty parameter array.
 * handleResponse converts the returned profiles to BIMUserProfile and wraps them, with next_cursor
 * and has_more, in a BIMUserProfileListResult for the listener. The no-argument constructor
 * registers no listener, so results then go only where the base class sends them.
 */
package com.bytedance.im.imsdk.contact.user.handlers;

import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.IMBaseHandler;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.proto.GetAllRobotsRequestBody;
import com.bytedance.im.imcloud.proto.GetAllRobotsResponseBody;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.Profile;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.user.api.model.BIMUserProfile;
import com.bytedance.im.user.api.model.BIMUserProfileListResult;

import java.util.ArrayList;
import java.util.List;

public class GetAllRobotsHandler extends IMBaseHandler<BIMUserProfileListResult> {

    private static final String TAG = "MarkMessageHandler";

    public GetAllRobotsHandler() {
        super(IMCMD.GET_ALL_ROBOTS.getValue());
    }

    public GetAllRobotsHandler(IRequestListener<BIMUserProfileListResult> listener) {
        super(IMCMD.GET_ALL_ROBOTS.getValue(), listener);
    }

    public void get() {
        // No cursor or limit is set, so paging is left to the server's defaults.
        GetAllRobotsRequestBody body = new GetAllRobotsRequestBody.Builder().build();
        RequestBody requestBody = new RequestBody.Builder().get_all_robots_request_body(body).build();
        sendRequest(0, requestBody, null, new Object[0]);
    }

    /**
     * cursor and limit are sent unchanged; the result carries next_cursor and has_more for the
     * following call.
     */
    public void get(long cursor, int limit) {
        GetAllRobotsRequestBody body = new GetAllRobotsRequestBody.Builder().cursor(cursor).limit(limit).build();
        RequestBody requestBody = new RequestBody.Builder().get_all_robots_request_body(body).build();
        sendRequest(0, requestBody, null, new Object[0]);
    }

    @Override
    public void handleResponse(RequestItem item, Runnable command) {
        // isSuccess here only checks that the robots body exists, so the item's own success flag
        // is tested as well.
        if (isSuccess(item) && item.isSuccess()) {
            List<BIMUserProfile> profileList = new ArrayList<>();
            GetAllRobotsResponseBody body = item.getResponse().body.get_all_robots_response_body;
            List<Profile> originProfileList = body.profile;
            // A null profile list gives an empty result, and null entries are skipped.
            if (originProfileList != null) {
                for (int i = 0; i < originProfileList.size(); i++) {
                    Profile originProfile = originProfileList.get(i);
                    if (originProfile != null) {
                        profileList.add(new BIMUserProfile(originProfile.uid, originProfile.nick_name, originProfile.protrait, originProfile.ext, originProfile.create_time, originProfile.modify_time, originProfile.is_robot));
                    }
                }
            }
            callbackResult(new BIMUserProfileListResult(body.next_cursor, body.has_more, profileList));
        } else {
            // The whole request item is passed so the base class can build the error from it.
            callbackError(item);
        }
    }

    @Override
    public boolean isSuccess(RequestItem item) {
        // Only the body chain is checked; the caller adds the item's success check.
        return item.getResponse() != null && item.getResponse().body != null
                && item.getResponse().body.get_all_robots_response_body != null;
    }
}
