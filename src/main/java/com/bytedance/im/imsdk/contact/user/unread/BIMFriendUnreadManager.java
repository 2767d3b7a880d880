package com.bytedance.im.imsdk.contact.user.unread;

import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.user.BIMContactExpandService;

/**
 * The count of friend applies to the current user that are newer than the server's read index.
 * While an apply pull has not reached its last page, the server's count stands in for the local
 * one, which is not complete yet.
 */
public class BIMFriendUnreadManager {
    private static final String TAG = "BIMFriendUnreadManager";

    /**
     * Where a count change comes from: a new apply, a read command, or the end of an apply pull.
     */
    public enum UnReadFrom {
        TYPE_APPLY, TYPE_CMD, TYPE_PULL_APPLY_END
    }

    private final BIMContactExpandService service;
    private volatile long readIndex;
    private volatile long initUnreadCount = -1;

    public BIMFriendUnreadManager(BIMContactExpandService service) {
        this.service = service;
    }

    public void initUnreadCount(long unreadCount) {
        initUnreadCount = unreadCount;
    }

    public void resetInitUnreadCount() {
        initUnreadCount = -1;
    }

    /**
     * A read index below the one held is older and leaves it as it is.
     */
    public void updateUnreadCount(long readIndex, UnReadFrom from) {
        if (readIndex > this.readIndex) {
            this.readIndex = readIndex;
        }
        triggerUnReadUpdate(from);
    }

    /**
     * Counts again and tells the friend listeners; runs on the caller's (database) thread.
     */
    public void triggerUnReadUpdate(UnReadFrom from) {
        int count = initUnreadCount >= 0 ? (int) initUnreadCount : dao().getUnReadApplyCountSync(readIndex);
        IMLog.i(TAG, "triggerUnReadUpdate from: " + from + " readIndex: " + readIndex + " count: " + count);
        if (count >= 0) {
            service.notifyUnreadCountChange(count);
        }
    }

    public void getApplyUnReadFromDB(BIMResultCallback<Integer> callback) {
        if (initUnreadCount >= 0) {
            callback.success((int) initUnreadCount);
            return;
        }
        dao().getUnReadApplyCount(readIndex, callback);
    }

    private BIMFriendApplyDao dao() {
        return service.getDbHelper().getDao(BIMFriendApplyDao.class);
    }
}
