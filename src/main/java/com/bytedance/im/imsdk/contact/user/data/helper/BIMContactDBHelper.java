/*
 * Opens a per-user, encrypted WCDB database for contacts and passes schema creation and upgrade on
 * to the table objects it registers. The constructor builds the file name from the app ID and the
 * user ID and sets the cipher settings and the version. It then creates one instance of each of
 * four DAO classes, all sharing this helper. onCreate and onUpgrade give the database to every
 * registered DAO in HashMap order, so the DAOs are not called in a fixed order. A static
 * single-thread executor is shared for queued work.
 */
package com.bytedance.im.imsdk.contact.user.data.helper;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.db.wrapper.delegate.LocalWcdbOpenHelper;
import com.bytedance.im.imcloud.internal.db.wrapper.impl.SQLiteOpenHelper;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.BIMUserDao;
import com.tencent.wcdb.compat.SQLiteCipherSpec;
import com.tencent.wcdb.compat.SQLiteDatabase;
import com.tencent.wcdb.core.Database;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用户相关数据库帮助类
 */
public class BIMContactDBHelper extends SQLiteOpenHelper {

    private final static String TAG = "BIMUserDBHelper";

    /**
     * One worker thread serves every helper instance, so submitted tasks run one at a time, in the
     * order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 数据库版本，用于数据库升级
     */
    public static int DB_VERSION = 5;
    /**
     * These are named version steps. DB_VERSION equals the highest of them, VERSION_USER_ROBOT,
     * and is the version handed to the superclass.
     */
    public static final int VERSION_FRIEND = 1;
    public static final int VERSION_BLACK_LIST = 2;
    public static final int VERSION_FRIEND_ALIAS = 3;
    public static final int VERSION_USER_PROFILE = 4;
    public static final int VERSION_USER_ROBOT = 5;

    /**
     * 存储所有用到的dao
     */
    private Map<Class<?>, BIMContactBaseDao> daoMap;

    public static void submit(Runnable runnable) {
        executor.submit(runnable);
    }

    /**
     * For example, app ID 1001 and uid 42 give the file bim_user_1001_42.db, so each user on a
     * device gets a separate database file.
     */
    public BIMContactDBHelper(Context context, long uid) {
        super(
                context,
                "bim_user_" + BIMClient.getInstance().getAppID() +"_"+ uid + ".db",
                null,
                new SQLiteCipherSpec().setSQLCipherVersion(Database.CipherVersion.version3.ordinal()).setPageSize(LocalWcdbOpenHelper.defaultPageSize),
                DB_VERSION,
                null);
        // The map is filled here so that getDao and both schema callbacks find all four DAOs.
        // Asking for a class that is not in this map makes getDao return null.
        daoMap = new HashMap<>();
        daoMap.put(BIMFriendDao.class, new BIMFriendDao(this));
        daoMap.put(BIMFriendApplyDao.class, new BIMFriendApplyDao(this));
        daoMap.put(BIMBlackListDao.class, new BIMBlackListDao(this));
        daoMap.put(BIMUserDao.class, new BIMUserDao(this));
        IMLog.i(TAG, "init dbName: " + this.getDatabaseName() + " end");
    }

    /**
     * 获取dao
     */
    public <T extends BIMContactBaseDao> T getDao(Class<T> clazz) {
        // The cast is unchecked and the lookup is keyed by exact class, so asking with a subclass
        // or superclass of a registered DAO returns null.
        return (T) daoMap.get(clazz);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // A call on the main thread is only logged; the database is still opened on that thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.i(TAG, "getWritableDatabase in main Thread");
        }
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        IMLog.i(TAG, "onCreate() start");
        for (BIMContactBaseDao dao : daoMap.values()) {
            dao.onCreate(db);
        }
        IMLog.i(TAG, "onCreate() end");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IMLog.i(TAG, "onUpgrade() start");
        for (BIMContactBaseDao dao : daoMap.values()) {
            dao.onUpgrade(db, oldVersion, newVersion);
        }
        IMLog.i(TAG, "onUpgrade() end");
    }
}
