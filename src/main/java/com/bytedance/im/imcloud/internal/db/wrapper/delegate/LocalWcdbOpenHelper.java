/*
 * Opens the IM SDK's WCDB database through an open-helper subclass and keeps one
 * SQLiteDatabaseImpl wrapper pointed at whatever connection the lifecycle callbacks receive. The
 * file name gets the encrypted_ prefix, and a non-empty password is passed as bytes with a
 * SQLCipher version3 cipher spec using the data partition's block size as page size. Corruption is
 * handed to LocalDatabaseErrorWCDB2Handler. onConfigure turns on auto backup and installs a tracer
 * that logs WCDB exceptions and reports them at rates that depend on their level. On first
 * creation with a password, an existing database under the unprefixed name is migrated into the
 * new file; otherwise IMDBHelper creates the schema.
 */
package com.bytedance.im.imcloud.internal.db.wrapper.delegate;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.db.base.IMDBHelper;
import com.bytedance.im.imcloud.internal.db.wrapper.ISQLiteDatabase;
import com.bytedance.im.imcloud.internal.db.wrapper.impl.SQLiteDatabaseImpl;
import com.bytedance.im.imcloud.internal.db.wrapper.impl.SQLiteOpenHelper;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.TeaEventMonitorBuilder;
import com.tencent.wcdb.base.WCDBException;
import com.tencent.wcdb.compat.DatabaseUtils;
import com.tencent.wcdb.compat.SQLiteCipherSpec;
import com.tencent.wcdb.compat.SQLiteDatabase;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.winq.StatementAttach;
import com.tencent.wcdb.winq.StatementDetach;

import java.io.File;

public class LocalWcdbOpenHelper extends SQLiteOpenHelper implements IOpenHelper {
    /**
     * The new file is name with this prefix; the unprefixed name is where onCreate looks for an
     * older database to migrate.
     */
    public static final String ENCRYPTED_PREFIX = "encrypted_";
    private static final String TAG = "LocalWcdbOpenHelper ";
    /**
     * Block size of the data partition, falling back to 4096 when StatFs throws; for example, a
     * partition with 4096-byte blocks gives a 4096-byte page size.
     */
    public static final int defaultPageSize;
    /**
     * One wrapper is reused for the helper's lifetime; each callback repoints it with setDatabase.
     */
    private final SQLiteDatabaseImpl mDb;
    private final boolean mEncrypted;
    private final String mOldDatabaseName;

    static {
        int pageSize = 4096;
        try {
            String path = Environment.getDataDirectory().getAbsolutePath();
            StatFs stat = new StatFs(path);
            pageSize = (int) stat.getBlockSizeLong();
        } catch (RuntimeException e) {
        }
        defaultPageSize = pageSize;
    }

    Database.ExceptionTracer exceptionTracer = new Database.ExceptionTracer() {
        @Override
        public void onTrace(@NonNull WCDBException e) {
            String errorMsg = e.toStringForLog();

            // Unique-constraint failures are dropped entirely, neither logged nor reported.
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("UNIQUE constraint failed")) {
                return;
            }

            if (e.level == WCDBException.Level.Error || e.level == WCDBException.Level.Fatal) {
                IMLog.e(TAG, "where=exceptionTracer", e);
            } else {
                IMLog.i(TAG, "where=exceptionTracer_errMsg=" + e.toStringForLog());
            }

            // Null guards: a missing level is reported as an empty string and a missing code as
            // -1.
            String errorLevel = e.level != null ? e.level.toString() : "";
            int errorCode = e.code != null ? e.code.value() : -1;

            TeaEventMonitorBuilder builder = TeaEventMonitorBuilder.newBuilder()
                    .event("imsdk_wcdb2_error")
                    .appendParam("wcdb_error_level", errorLevel)
                    .appendParam("wcdb_error_code", errorCode)
                    .appendParam("wcdb_error_msg", errorMsg);

            // Error and Fatal are reported unsampled. Warning uses 0.01, Notice 0.0001, and any
            // other level 0.000001; for example, a Notice is sent about once per 10,000
            // occurrences.
            if (e.level == WCDBException.Level.Error || e.level == WCDBException.Level.Fatal) {
                builder.monitorIgnoreSample();  // Error 级别埋点不采样
            } else {
                float sampleRate;
                if (e.level == WCDBException.Level.Warning) {
                    sampleRate = 0.01f;
                } else if (e.level == WCDBException.Level.Notice) {
                    sampleRate = 0.0001f;
                } else {
                    sampleRate = 0.000001f;
                }

                builder.monitor(sampleRate);
            }
        }
    };

    public LocalWcdbOpenHelper(Context context, String name, String password, int version) {
        super(
                context,
                ENCRYPTED_PREFIX + name,
                TextUtils.isEmpty(password) ? null : password.getBytes(),
                new SQLiteCipherSpec().setSQLCipherVersion(Database.CipherVersion.version3.ordinal()).setPageSize(defaultPageSize),
                version,
                new LocalDatabaseErrorWCDB2Handler()
        );
        // Starts empty; onConfigure, onCreate, onOpen, the version callbacks and
        // getIWritableDatabase fill it in.
        mDb = new SQLiteDatabaseImpl(null);
        mEncrypted = !TextUtils.isEmpty(password);
        mOldDatabaseName = name;
        IMLog.i(TAG, "where=constructor_e=" + mEncrypted);
    }

    private void beginTransaction(SQLiteDatabase db) {
        db.beginTransactionNonExclusive();
    }

    /**
     * Exports an older database file into the newly created one, deletes the old file, and brings
     * the result to the target version. On any exception it reports failure, asks the client to
     * recover, and returns false.
     */
    private boolean migrate(SQLiteDatabaseImpl stdDb, File oldDatabaseFile) {
        int oldVersion;
        StatementAttach attach;
        StatementDetach detach;
        SQLiteDatabase fwdDb;

        try {
            IMLog.i(TAG, "where=migrateStart");
            fwdDb = stdDb.getDataBase();
            // SQLite refuses ATTACH inside a transaction, so the open transaction is ended first.
            fwdDb.endTransaction();
            attach = new StatementAttach()
                    .attach(oldDatabaseFile.getPath())
                    .key("")
                    .as("old");
            fwdDb.getInnerDB().execute(attach);
            beginTransaction(fwdDb);
            // sqlcipher_export copies the attached old database's schema and data into main,
            // inside its own transaction.
            DatabaseUtils.stringForQuery(fwdDb, "SELECT sqlcipher_export('main', 'old');", null);
            fwdDb.setTransactionSuccessful();
            fwdDb.endTransaction();
            // The old schema version is read from the attached copy before detaching.
            oldVersion = (int) DatabaseUtils.longForQuery(fwdDb, "PRAGMA old.user_version;", null);
            detach = new StatementDetach().detach("old");
            fwdDb.getInnerDB().execute(detach);
            // 全部导入成功之后再删除
            oldDatabaseFile.delete();
            // Starts a new transaction, since the earlier endTransaction left none open, so the
            // version steps below run inside one.
            beginTransaction(fwdDb);

            int newVersion = 44;
            // For example, old version 40 runs onUpgrade from 40 to 44, 50 runs onDowngrade to 44,
            // and 44 runs neither.
            if (oldVersion > newVersion) {
                IMDBHelper.inst().onDowngrade(
                        stdDb,
                        oldVersion,
                        newVersion
                );
            } else if (oldVersion < newVersion) {
                IMDBHelper.inst().onUpgrade(
                        stdDb,
                        oldVersion,
                        newVersion
                );
            }

            TeaEventMonitorBuilder.newBuilder().event("imsdk_db_migrate_encrypted_result")
                    .appendParam("imsdk_result", 1)
                    .monitor();
            IMLog.i(TAG, "where=migrate_what=end_oldVersion=" + oldVersion + "_newVersion=" + newVersion);
            return true;
        } catch (Exception e) {
            String errorMsg;
            if (e instanceof WCDBException) {
                errorMsg = ((WCDBException)e).toStringForLog();
            } else {
                errorMsg = Log.getStackTraceString(e);
            }

            TeaEventMonitorBuilder.newBuilder().event("imsdk_db_migrate_encrypted_result")
                    .appendParam("imsdk_result", 0)
                    .appendParam("error_msg", errorMsg)
                    .monitor();

            // A failed migration triggers a data rebuild through the client; onCreate ignores the
            // false return.
            IMClient.inst().recover(true); // MIG 失败做重建数据
            IMLog.i(TAG, "where=migrateEnd_err=" + errorMsg);
            IMLog.i(TAG, "where=migrateEnd_failed");
            return false;
        }
    }

    @Override
    public ISQLiteDatabase getIWritableDatabase() {
        // Repoints the shared wrapper at the current writable database and returns that wrapper.
        return mDb.setDatabase(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        IMLog.i(TAG, "where=onCreate_e=" + mEncrypted + "_dn=" + mOldDatabaseName);
        mDb.setDatabase(db);
        // Without a password or an old name, a fresh schema is created and nothing is migrated.
        if (!mEncrypted || TextUtils.isEmpty(mOldDatabaseName)) {
            IMDBHelper.inst().onCreate(mDb);
        } else {
            // The old database is resolved through the client's context under the unprefixed name.
            File oldDatabase = IMClient.inst().getContext().getDatabasePath(mOldDatabaseName);
            // 旧数据库不存在就直接创建新数据库，存在就迁移
            if (oldDatabase.exists()) {
                migrate(mDb, oldDatabase);
            } else {
                IMDBHelper.inst().onCreate(mDb);
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        IMLog.i(TAG, "where=onOpen");
        mDb.setDatabase(db);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        IMLog.i(TAG, "where=onConfigure");
        db.getInnerDB().enableAutoBackup(true);
        Database.globalTraceBusy(null, 30);
        db.getInnerDB().setTag(1L);
        // The tracer is attached per database, so close detaches it again.
        db.getInnerDB().traceException(exceptionTracer);

        mDb.setDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IMLog.i(TAG, "where=onUpgrade");
        // The wrapper is repointed first so IMDBHelper runs against this connection.
        IMDBHelper.inst().onUpgrade(mDb.setDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IMLog.e(TAG, "where=onDowngrade");
        IMDBHelper.inst().onDowngrade(mDb.setDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void close() {
        IMLog.i(TAG, "where=close");

        // Any failure here, such as no database having been set, is ignored so that super.close is
        // always reached.
        try {
            mDb.getDataBase().getInnerDB().traceException(null);
        } catch (Exception e) {
        }

        super.close();
    }
}
