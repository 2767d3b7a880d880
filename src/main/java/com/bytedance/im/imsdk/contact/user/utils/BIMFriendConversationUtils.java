/*
 * Ties the conversation list to the friend list in two ways. filterFriendConversation keeps the
 * one-to-one conversations whose other user's id appears in the local friend table, which it reads
 * synchronously on the calling thread. createInnerFriendListener wraps a
 * FriendConversationListener in a BIMFriendListener. When a friend is added or deleted, that
 * listener looks up the user's one-to-one conversation and reports it through forceConversationNew
 * or forceConversationDelete. Every other friend event is ignored.
 */
package com.bytedance.im.imsdk.contact.user.utils;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMConversationType;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMConversationListListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.BIMFriendListener;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMUserFullInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Friend conversations: the one-to-one conversations with users in the local friend table.
 */
public class BIMFriendConversationUtils {

    /**
     * A conversation list listener that is also told when a friend's conversation joins or leaves
     * the friend list because the friendship itself changed.
     */
    public interface FriendConversationListener extends BIMConversationListListener {
        void onConversationRead(String identifier, long sequenceId);

        /**
         * Called with a one-element list when a user becomes a friend, even though the
         * conversation itself did not change.
         */
        void forceConversationNew(List<BIMConversation> conversationList);

        /**
         * Called with a one-element list when a friend is deleted.
         */
        void forceConversationDelete(List<BIMConversation> conversationList);
    }

    /**
     * The friend conversations of the list; empty before the contact module has logged in.
     */
    public static List<BIMConversation> filterFriendConversation(List<BIMConversation> conversationList) {
        List<BIMConversation> result = new ArrayList<>();
        // A null service or helper, like a null input list, gives an empty, mutable result.
        BIMContactExpandService service = BIMClient.getInstance().getService(BIMContactExpandService.class);
        BIMContactDBHelper dbHelper = service == null ? null : service.getDbHelper();
        if (conversationList == null || dbHelper == null) {
            return result;
        }
        // The friend ids are read once per call, and each conversation is then checked with a
        // linear contains, so the cost grows with conversations times friends.
        List<Long> friendIds = dbHelper.getDao(BIMFriendDao.class).getFriendListIdsSync();
        for (BIMConversation conversation : conversationList) {
            // Group and other conversation types are skipped before any uid is parsed from the
            // conversation id.
            if (conversation.getConversationType() == BIMConversationType.BIM_CONVERSATION_TYPE_ONE_CHAT
                    && friendIds.contains(ConversationModel.getUidFromConversationId(conversation.getConversationID()))) {
                result.add(conversation);
            }
        }
        return result;
    }

    /**
     * A friend listener that turns a friend added or deleted into its conversation joining or
     * leaving the friend conversation list.
     */
    public static BIMFriendListener createInnerFriendListener(final FriendConversationListener listener) {
        return new BIMFriendListener() {
            @Override
            public void onFriendAdd(BIMUserFullInfo info) {
                withConversation(info, true);
            }

            @Override
            public void onFriendDelete(BIMUserFullInfo info) {
                withConversation(info, false);
            }

            private void withConversation(BIMUserFullInfo info, final boolean added) {
                // The conversation service is fetched on each event, so an event that comes before
                // the service exists, or one with null info, is dropped.
                BIMConversationService conversationService = BIMClient.getInstance().getServiceManager().getService(BIMConversationService.class);
                if (info == null || conversationService == null) {
                    return;
                }
                // The conversation id is built from the friend's uid, and the answer comes through
                // the callback, so the listener is told later, on whatever thread runs that
                // callback.
                conversationService.getConversation(ConversationModel.findConversationIdByUid(info.getUid()), new BIMResultCallback<BIMConversation>() {
                    @Override
                    public void onSuccess(BIMConversation conversation) {
                        // added was fixed by the event that started the lookup: true for
                        // onFriendAdd, false for onFriendDelete.
                        if (added) {
                            listener.forceConversationNew(Collections.singletonList(conversation));
                        } else {
                            listener.forceConversationDelete(Collections.singletonList(conversation));
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        // no conversation with this user yet
                    }
                });
            }

            // The remaining events are left empty; only a friend added or deleted becomes a
            // conversation change.
            @Override
            public void onFriendApply(BIMFriendApplyInfo info) {
            }

            @Override
            public void onFriendAgree(BIMFriendApplyInfo info) {
            }

            @Override
            public void onFriendRefuse(BIMFriendApplyInfo info) {
            }

            @Override
            public void onFriendUpdate(BIMUserFullInfo info) {
            }

            @Override
            public void onBlackListAdd(BIMUserFullInfo info) {
            }

            @Override
            public void onBlackListUpdate(BIMUserFullInfo info) {
            }

            @Override
            public void onBlackListDelete(BIMUserFullInfo info) {
            }

            @Override
            public void onUserProfileUpdate(BIMUserFullInfo info) {
            }

            @Override
            public void onFriendApplyUnreadCountChanged(int count) {
            }
        };
    }
}
