/*
 * Stores user profiles in a local "user" table and reads them back. Asynchronous wrappers hand the
 * synchronous database methods to BIMContactDBHelper.submit and report through BIMResultCallback.
 * The DBUserColumn enum supplies the column names and SQL types used by the queries, the insert
 * and onCreate, and buildUserProfile maps one cursor row back into a BIMUserProfile. Writes go
 * through insertOrUpdateUserListSync in one transaction, and the asynchronous insert also sends
 * the updated names and portraits to the friend-change listener.
 */
package com.bytedance.im.imsdk.contact.user.data;

import android.database.Cursor;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.service.cs.InnerFriendSearchInfo;
import com.bytedance.im.core.service.cs.OnFriendChangedListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactBaseDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMUserProfile;
import com.tencent.wcdb.compat.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 这里面存的都是用户profile
 */
public class BIMUserDao extends BIMContactBaseDao {
    public static final String TABLE_NAME = "user";
    private static final String TAG = "BIMProfileDao";

    /**
     * Each constant pairs a column name (key) with its SQL type text. onCreate builds the table
     * from values() in declaration order, so a new constant becomes a column on new tables, but an
     * existing table only gains it through onUpgrade.
     */
    public enum DBUserColumn {
        /**
         * uid is the primary key, which is what lets INSERT OR REPLACE overwrite the row already
         * held for a user instead of adding a second one.
         */
        COLUMN_UID("uid", "BIGINT PRIMARY KEY"),
        COLUMN_NICK_NAME("nick_name", "TEXT"),
        COLUMN_PORTRAIT("portrait", "TEXT"),
        COLUMN_EXT("ext", "TEXT"),
        COLUMN_CREATE_TIME("create_time", "INTEGER DEFAULT 0"),
        COLUMN_MODIFY_TIME("modify_time", "INTEGER DEFAULT 0"),
        /**
         * Stored as 0 or 1 through getIsRobotMode. Rows that predate this column get the default 0
         * and read back as not a robot.
         */
        COLUMN_IS_ROBOT("is_robot" , "INTEGER DEFAULT 0");


        public String key;
        public String type;

        DBUserColumn(String key, String type) {
            this.key = key;
            this.type = type;
        }
    }

    public BIMUserDao(BIMContactDBHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Reads the row at the cursor's current position, finding each column index by name, so the
     * table's column order does not matter. ext is kept as one string and turned back into a map
     * by BIMContactUtils.stringToMap.
     */
    private BIMUserProfile buildUserProfile(Cursor cursor) {
        long uid = cursor.getLong(cursor.getColumnIndex(DBUserColumn.COLUMN_UID.key));
        String nickName = cursor.getString(cursor.getColumnIndex(DBUserColumn.COLUMN_NICK_NAME.key));
        String portrait = cursor.getString(cursor.getColumnIndex(DBUserColumn.COLUMN_PORTRAIT.key));
        Map<String, String> ext = BIMContactUtils.stringToMap(cursor.getString(cursor.getColumnIndex(DBUserColumn.COLUMN_EXT.key)));
        long createTime = cursor.getLong(cursor.getColumnIndex(DBUserColumn.COLUMN_CREATE_TIME.key));
        long modifyTime = cursor.getLong(cursor.getColumnIndex(DBUserColumn.COLUMN_MODIFY_TIME.key));
        boolean isRobot = isRobot(cursor.getLong(cursor.getColumnIndex(DBUserColumn.COLUMN_IS_ROBOT.key)));
        return new BIMUserProfile(uid, nickName, portrait, ext, createTime, modifyTime,isRobot);
    }

    /**
     * Only the value 1 counts as a robot; 0, the column default, and any other number give false.
     */
    private boolean isRobot(long isRobot) {
       if (isRobot == 1) {
           return true;
       } else {
           return false;
       }
    }

    /**
     * Inverse of isRobot, giving the 0/1 integer written to the is_robot column.
     */
    private int getIsRobotMode(boolean isRobot) {
        if (isRobot) {
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * 获取所有机器人账号
     */
    public void getRobotList(BIMResultCallback<List<BIMUserProfile>> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                List<BIMUserProfile> userProfileList = getRobotUserProfileListSync();
                if (callback != null) {
                    callback.success(userProfileList);
                }
            }
        });
    }

    /**
     * 获取机器人账号
     */
    private List<BIMUserProfile> getRobotUserProfileListSync() {
        IMLog.i(TAG, "getRobotUserProfileListSync begin start() ");
        Cursor cursor = null;
        List<BIMUserProfile> userProfileList = new ArrayList<>();
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            String sql = "select * from " + TABLE_NAME + " where " + DBUserColumn.COLUMN_IS_ROBOT.key + " = 1";
            cursor = database.rawQuery(sql, null);
            if (cursor == null) {
                IMLog.i(TAG, "getRobotUserProfileListSync cursor=null");
                return null;
            } else {
                while (cursor.moveToNext()) {
                    BIMUserProfile userProfile = buildUserProfile(cursor);
                    userProfileList.add(userProfile);
                }
                cursor.close();
                if (userProfileList.isEmpty()) {
                    return null;
                }
                IMLog.i(TAG, "getRobotUserProfileListSync end size: " + userProfileList.size());
                return userProfileList;
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getRobotUserProfileListSync failed e: " + Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Same pattern as getRobotList: the lookup runs on the DBHelper queue and success fires even
     * when the result is null because nothing matched or the query failed.
     */
    public void getUserProfileList(List<Long> uidList, BIMResultCallback<List<BIMUserProfile>> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                List<BIMUserProfile> userProfileList = getUserProfileListSync(uidList);
                if (callback != null) {
                    callback.success(userProfileList);
                }
            }
        });
    }

    public List<BIMUserProfile> getUserProfileListSync(List<Long> uidList) {
        IMLog.i(TAG, "getUserProfileListSync begin start() ");

        // Returning here for a null or empty list also keeps the SQL below from being built with
        // nothing inside "in ( )".
        if (uidList == null || uidList.isEmpty()) {
            return null;
        }
        Cursor cursor = null;
        List<BIMUserProfile> userProfileList = new ArrayList<>();
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Joins the ids with commas: [12, 34] gives "12,34," and the substring then drops the
            // last comma to leave "12,34".
            StringBuilder stringBuilder = new StringBuilder();
            for (Long uid : uidList) {
                stringBuilder.append(uid.longValue());
                stringBuilder.append(",");
            }
            String uids = stringBuilder.substring(0, stringBuilder.length() - 1);
            // The filter column name is taken from BIMFriendDao.DBFriendColumn.COLUMN_UID. Rows
            // come back in the order the query yields, not the order of uidList, and ids with no
            // stored row are simply absent.
            String sql = "select * from " + TABLE_NAME + " where " + BIMFriendDao.DBFriendColumn.COLUMN_UID.key + " in  ( " + uids + " )";
            cursor = database.rawQuery(sql, null);
            if (cursor == null) {
                IMLog.i(TAG, "getUserProfileListSync cursor=null");
                return null;
            } else {
                while (cursor.moveToNext()) {
                    BIMUserProfile userProfile = buildUserProfile(cursor);
                    userProfileList.add(userProfile);
                }
                cursor.close();
                if (userProfileList.isEmpty()) {
                    return null;
                }
                IMLog.i(TAG, "getUserProfileListSync end size: " + userProfileList.size());
                return userProfileList;
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getUserProfileListSync failed e: " + Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Looks up a single id through the list query and returns the first match, or null when none
     * is found.
     */
    public BIMUserProfile getUserProfileSync(long uid) {
        List<BIMUserProfile> userProfileList = getUserProfileListSync(Collections.singletonList(uid));
        if (userProfileList != null && !userProfileList.isEmpty()) {
            return userProfileList.get(0);
        }
        return null;
    }

    /**
     * On success the callback receives the same list that was passed in. The friend-change
     * listener then gets one InnerFriendSearchInfo per profile, built from its uid, nickname and
     * portrait URL. On failure only the callback hears, with BIM_DB_ERROR. A null list throws
     * inside the transaction's try and therefore reports failure.
     */
    public void insertOrUpdateUser(List<BIMUserProfile> userProfileList, BIMResultCallback<List<BIMUserProfile>> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                boolean result = insertOrUpdateUserListSync(userProfileList);
                if (result) {
                    if (callback != null) {
                        callback.success(userProfileList);
                    }
                    //回调用户资料更新
                    OnFriendChangedListener onFriendChangedListener =
                            BIMClient.getInstance().getService(BIMContactExpandService.class).getOnFriendChangedListener();
                    if (onFriendChangedListener != null && userProfileList != null) {
                        List<InnerFriendSearchInfo> userList = new ArrayList<>();
                        for (BIMUserProfile item : userProfileList) {
                            InnerFriendSearchInfo userInfo = new InnerFriendSearchInfo(item.getUid(), item.getNickName(), "", item.getPortraitUrl());
                            userList.add(userInfo);
                        }
                        onFriendChangedListener.onUserInfoUpdate(userList);
                    }
                } else {
                    if (callback != null) {
                        callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Single-profile form of insertOrUpdateUserListSync, with the same transaction and return
     * value.
     */
    public boolean insertOrUpdateUserSync(BIMUserProfile userProfile) {
        return insertOrUpdateUserListSync(Collections.singletonList(userProfile));
    }

    /**
     * Writes all profiles in one transaction. If any execSQL throws, the catch returns false
     * before setTransactionSuccessful, and endTransaction in finally rolls back every row of the
     * batch.
     */
    public boolean insertOrUpdateUserListSync(List<BIMUserProfile> userProfileList) {
        IMLog.i(TAG, "insertOrUpdateUserSync() start");
        // The placeholders follow this column list, so bindArgs must keep the same order: uid,
        // nick name, portrait, ext, create time, modify time, robot flag.
        String sql = "INSERT OR REPLACE INTO " + TABLE_NAME + " ( "
                + DBUserColumn.COLUMN_UID.key + ","
                + DBUserColumn.COLUMN_NICK_NAME.key + ","
                + DBUserColumn.COLUMN_PORTRAIT.key + ","
                + DBUserColumn.COLUMN_EXT.key + ","
                + DBUserColumn.COLUMN_CREATE_TIME.key + ","
                + DBUserColumn.COLUMN_MODIFY_TIME.key + ","
                + DBUserColumn.COLUMN_IS_ROBOT.key + ")"
                + "  VALUES (?,?,?,?,?,?,?) ";
        // Opening the database and starting the transaction happen outside the try, so a failure
        // here is thrown to the caller instead of returning false.
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransactionNonExclusive();
        try {
            for (BIMUserProfile userProfile : userProfileList) {
                // getUpdateTime feeds modify_time, and the ext map is flattened by mapToString to
                // match stringToMap in buildUserProfile.
                Object[] bindArgs = new Object[]{
                        userProfile.getUid(),
                        userProfile.getNickName(),
                        userProfile.getPortraitUrl(),
                        BIMContactUtils.mapToString(userProfile.getExt()),
                        userProfile.getCreateTime(),
                        userProfile.getUpdateTime(),
                        getIsRobotMode(userProfile.isRobot())
                };
                database.execSQL(sql, bindArgs);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "insertOrUpdateUserSync() failed e: " + Log.getStackTraceString(e));
            return false;
        } finally {
            database.endTransaction();
        }
        IMLog.i(TAG, "insertOrUpdateUserSync() end");
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Appends "key type," for each column, then cuts the trailing comma before closing with
        // ");". This yields one create statement that already holds every column, is_robot
        // included.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("create table if not exists " + TABLE_NAME + " (");
        for (DBUserColumn columnItem : DBUserColumn.values()) {
            stringBuilder.append(columnItem.key + " " + columnItem.type + ",");
        }
        String OrgCreateSql = stringBuilder.toString();
        db.execSQL(OrgCreateSql.substring(0,OrgCreateSql.length() - 1) + ");");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables from before VERSION_USER_PROFILE are created without is_robot. The next block
        // then adds that column, so a database that needs both steps depends on this order.
        if (oldVersion < BIMContactDBHelper.VERSION_USER_PROFILE) {
            String CREATE_BIM_FRIEND_CMD = "create table if not exists " + TABLE_NAME + " ("
                    + DBUserColumn.COLUMN_UID.key + " " + DBUserColumn.COLUMN_UID.type + ","
                    + DBUserColumn.COLUMN_NICK_NAME.key + " " + DBUserColumn.COLUMN_NICK_NAME.type + ","
                    + DBUserColumn.COLUMN_PORTRAIT.key + " " + DBUserColumn.COLUMN_PORTRAIT.type + ","
                    + DBUserColumn.COLUMN_EXT.key + " " + DBUserColumn.COLUMN_EXT.type + ","
                    + DBUserColumn.COLUMN_CREATE_TIME.key + " " + DBUserColumn.COLUMN_CREATE_TIME.type + ","
                    + DBUserColumn.COLUMN_MODIFY_TIME.key + " " + DBUserColumn.COLUMN_MODIFY_TIME.type
                    + ")";
            db.execSQL(CREATE_BIM_FRIEND_CMD);

        }
        // Adds is_robot with default 0, so existing rows read as non-robots. SQLite rejects adding
        // a column that already exists, and the check against VERSION_USER_ROBOT keeps this from
        // running twice.
        if(oldVersion < BIMContactDBHelper.VERSION_USER_ROBOT){
            String ROBOT_ADD_CMD = "alter table " + TABLE_NAME + " add column " + DBUserColumn.COLUMN_IS_ROBOT.key + " " + DBUserColumn.COLUMN_IS_ROBOT.type;
            db.execSQL(ROBOT_ADD_CMD);
        }

    }
}
