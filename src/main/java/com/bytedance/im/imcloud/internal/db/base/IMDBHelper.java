/*
 * Owns the single per-user database: opens it for the current self uid, reopens it when that uid
 * changes, closes or deletes it, and creates every table when the open helper asks for create,
 * upgrade or downgrade. Table creation gathers each DAO's CREATE statements into one list.
 * getDatabase, closeDB and deleteDatabase are synchronized on the one instance, so a switch of
 * user cannot interleave with an open.
 */
package com.bytedance.im.imcloud.internal.db.base;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.db.IMConversationCoreDao;
import com.bytedance.im.imcloud.internal.db.IMConversationDao;
import com.bytedance.im.imcloud.internal.db.IMConversationKvDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.db.IMConversationSettingDao;
import com.bytedance.im.imcloud.internal.db.IMConversationTagDao;
import com.bytedance.im.imcloud.internal.db.IMMentionDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.IMMsgKvDao;
import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.db.wrapper.ISQLiteDatabase;
import com.bytedance.im.imcloud.internal.db.wrapper.delegate.IOpenHelper;
import com.bytedance.im.imcloud.internal.db.wrapper.delegate.LocalWcdbOpenHelper;
import com.bytedance.im.imcloud.internal.utils.CommonUtil;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.search.FTSSearchMsgHelper;

/**
 * Opens the logged-in user's database ("im_<uid>.db", version 44) and creates its tables.
 */
public class IMDBHelper {
    /**
     * The version handed to the open helper; raising it makes the helper run onUpgrade on stores
     * of a lower version.
     */
    public static final int DB_VERSION = 44;

    private static final IMDBHelper INSTANCE = new IMDBHelper();

    private IOpenHelper mOpenHelper;
    /**
     * -1 until the first open; compared with the current uid on each getDatabase call.
     */
    private long mUid = -1;

    public static IMDBHelper inst() {
        return INSTANCE;
    }

    private static String dbName(long uid) {
        return "im_" + uid + ".db";
    }

    /**
     * The database of the current uid, opened on first use and reopened when the uid changes.
     */
    public synchronized ISQLiteDatabase getDatabase() {
        long uid = CommonUtil.getSelfUid();
        // Checked on every call, so a login as another user closes the old database before the new
        // one is opened.
        if (mOpenHelper == null || mUid != uid) {
            closeDB();
            mUid = uid;
            mOpenHelper = new LocalWcdbOpenHelper(IMClient.inst().getContext(), dbName(uid),
                    IMClient.inst().getOptions().passWord, DB_VERSION);
        }
        return mOpenHelper.getIWritableDatabase();
    }

    public synchronized void closeDB() {
        if (mOpenHelper != null) {
            mOpenHelper.close();
            mOpenHelper = null;
        }
    }

    public synchronized void deleteDatabase() {
        closeDB();
        long uid = CommonUtil.getSelfUid();
        // Uses the current self uid, not mUid, and the name with the helper's encrypted prefix,
        // matching the file the helper creates.
        IMClient.inst().getContext().deleteDatabase(LocalWcdbOpenHelper.ENCRYPTED_PREFIX + dbName(uid));
        IMLog.i("IMDBHelper deleteDatabase uid:" + uid);
    }

    public void onCreate(ISQLiteDatabase db) {
        createTables(db);
        FTSSearchMsgHelper.getInstance().onCreate(db);
    }

    /**
     * Every table is created if missing, so an older store gains the tables it lacks.
     */
    public void onUpgrade(ISQLiteDatabase db, int oldVersion, int newVersion) {
        // The full-text helper gets the old and new versions so it can handle its own changes;
        // onDowngrade does not call it.
        createTables(db);
        FTSSearchMsgHelper.getInstance().onUpdate(db, oldVersion, newVersion);
    }

    public void onDowngrade(ISQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }

    private void createTables(ISQLiteDatabase db) {
        // Each table's CREATE comes before its CREATE INDEX, since an index cannot be built on a
        // missing table.
        String[] sqls = {
                IMMsgDao.getCreator(),
                IMMsgDao.getIndexCreator(),
                IMConversationDao.getCreator(),
                IMConversationCoreDao.getCreator(),
                IMConversationSettingDao.getCreator(),
                IMConversationMemberDao.getCreator(),
                IMMentionDao.getCreator(),
                IMMsgKvDao.getCreator(),
                IMConversationKvDao.getCreator(),
                IMConversationTagDao.getCreator(),
                IMConversationTagDao.getIndexCreator(),
        };
        for (String sql : sqls) {
            db.execSQL(sql);
        }
    }

    /**
     * Close errors are swallowed so this can run in finally blocks without hiding the original
     * exception.
     */
    public static void close(ICursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
                // already closed
            }
        }
    }
}
