/*
 * Sends one batched request that adds, updates and deletes a user's custom tags, then reports
 * which items failed. manageUserCustomTagMetaInfo copies the caller's UserCustomTagInfo into proto
 * add, update and delete lists and sends them under the info's inbox type. handleResponse copies
 * the failed delete and update ids and the per-tag add results into a ManageTagMetaInfoResult for
 * the listener. A null input is rejected with INVALID_REQUEST on the main thread, and nothing is
 * sent.
 */
package com.bytedance.im.imcloud.internal.link.handler;

import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.ThreadUtils;
import com.bytedance.im.imcloud.model.AddUserCustomTagInfo;
import com.bytedance.im.imcloud.model.AddUserCustomTagInfoResult;
import com.bytedance.im.imcloud.model.ManageTagMetaInfoResult;
import com.bytedance.im.imcloud.model.UpdateUserCustomTagInfo;
import com.bytedance.im.imcloud.model.UserCustomTagInfo;
import com.bytedance.im.imcloud.proto.AddUserCustomTagMetaInfo;
import com.bytedance.im.imcloud.proto.AddUserCustomTagMetaInfoResult;
import com.bytedance.im.imcloud.proto.IMCMD;
import com.bytedance.im.imcloud.proto.ManageTagMetaInfoRequestBody;
import com.bytedance.im.imcloud.proto.ManageTagMetaInfoResponseBody;
import com.bytedance.im.imcloud.proto.RequestBody;
import com.bytedance.im.imcloud.proto.UpdateUserCustomTagMetaInfo;

import java.util.ArrayList;
import java.util.List;

public class ManageTagMetaInfoHandler extends IMBaseHandler<ManageTagMetaInfoResult> {

    public ManageTagMetaInfoHandler(IRequestListener<ManageTagMetaInfoResult> requestListener) {
        super(IMCMD.MANAGE_TAG_META_INFO.getValue(), requestListener);
    }

    @Override
    public void handleResponse(final RequestItem requestItem, Runnable errorCallback) {
        // After the listener is told of the failure, errorCallback is also run, so callers must
        // pass a non-null one.
        if (!requestItem.isSuccess() || !isSuccess(requestItem)) {
            callbackError(requestItem);
            errorCallback.run();
            return;
        }

        ManageTagMetaInfoResponseBody response = requestItem.getResponse().body.manage_tag_meta_info_body;

        // A null list in the response leaves the matching result list empty rather than null.
        ManageTagMetaInfoResult result = new ManageTagMetaInfoResult();
        if (response.delete_failed_tag_ids != null) {
            result.getDeleteFailedTagIds().addAll(response.delete_failed_tag_ids);
        }
        if (response.update_failed_tag_ids != null) {
            result.getUpdateFailedTagIds().addAll(response.update_failed_tag_ids);
        }
        if (response.add_results != null) {
            // Each add result pairs the server's tag id with the conversation ids that could not
            // be given that tag.
            for (AddUserCustomTagMetaInfoResult infoResult : response.add_results) {
                result.getAddResults().add(new AddUserCustomTagInfoResult(infoResult.tag_id,
                        infoResult.failed_conversation_ids));
            }
        }
        callbackResult(result);
    }

    @Override
    public boolean isSuccess(RequestItem requestItem) {
        return requestItem.getResponse().body != null && requestItem.getResponse().body.manage_tag_meta_info_body != null;
    }

    public void manageUserCustomTagMetaInfo(UserCustomTagInfo userCustomTagInfo) {
        if (userCustomTagInfo == null) {
            // The error is posted to the main thread, so this method returns before the listener
            // is notified.
            ThreadUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    callbackError(RequestItem.buildError(IMEnum.StatusCode.INVALID_REQUEST));
                }
            });
            return;
        }

        List<AddUserCustomTagMetaInfo> addTagMetaInfoList = new ArrayList<>();

        if (userCustomTagInfo.getAddTagMetaInfos() != null) {
            for (AddUserCustomTagInfo customTagInfo : userCustomTagInfo.getAddTagMetaInfos()) {
                // Adds with a null or empty tag name are dropped silently, and the response then
                // has no add result for them.
                if (TextUtils.isEmpty(customTagInfo.getTagName())) {
                    continue;
                }
                AddUserCustomTagMetaInfo.Builder addUserCustomTagMetaInfo = new AddUserCustomTagMetaInfo.Builder()
                        .tag_name(customTagInfo.getTagName());
                // Optional fields are set only when non-null, leaving the builder's defaults
                // otherwise.
                if (customTagInfo.getExt() != null) {
                    addUserCustomTagMetaInfo.ext(customTagInfo.getExt());
                }
                if (customTagInfo.getInitConvShortIds() != null) {
                    addUserCustomTagMetaInfo.init_conv_short_ids(customTagInfo.getInitConvShortIds());
                }
                addTagMetaInfoList.add(addUserCustomTagMetaInfo.build());
            }
        }

        List<Long> deleteTagIdList = new ArrayList<>();
        if (userCustomTagInfo.getDeleteTagIds() != null) {
            deleteTagIdList.addAll(userCustomTagInfo.getDeleteTagIds());
        }

        List<UpdateUserCustomTagMetaInfo> updateTagMetaInfoList = new ArrayList<>();
        if (userCustomTagInfo.getUpdateTagMetaInfos() != null) {
            for (UpdateUserCustomTagInfo customTagInfo : userCustomTagInfo.getUpdateTagMetaInfos()) {
                // Every update entry is sent without validation; tag_name, upsert_ext and
                // delete_ext are each set only when non-null.
                UpdateUserCustomTagMetaInfo.Builder updateCustomTagInfo = new UpdateUserCustomTagMetaInfo.Builder()
                        .tag_id(customTagInfo.getTagId());
                if (customTagInfo.getTagName() != null) {
                    updateCustomTagInfo.tag_name(customTagInfo.getTagName());
                }
                if (customTagInfo.getUpsertExt() != null) {
                    updateCustomTagInfo.upsert_ext(customTagInfo.getUpsertExt());
                }
                if (customTagInfo.getDeleteExt() != null) {
                    updateCustomTagInfo.delete_ext(customTagInfo.getDeleteExt());
                }
                updateTagMetaInfoList.add(updateCustomTagInfo.build());
            }
        }
        // All three lists are always sent, even when empty. For example, a single add with an
        // empty name and no other changes sends a request with three empty lists.
        ManageTagMetaInfoRequestBody manageTagMetaInfoRequestBody = new ManageTagMetaInfoRequestBody.Builder()
                .add_tag_meta_infos(addTagMetaInfoList)
                .update_tag_meta_infos(updateTagMetaInfoList)
                .delete_tag_ids(deleteTagIdList)
                .build();
        RequestBody body = new RequestBody.Builder().manage_tag_meta_info_body(manageTagMetaInfoRequestBody).build();
        sendRequest(userCustomTagInfo.getInboxType(), body, null);
    }
}
