/*
 * Handles WCDB corruption callbacks by trying to recover the damaged database. When recovery
 * yields nothing, it deletes the database files and asks the IM client to rebuild its data.
 * onCorruption feeds repair, which lets one run in at a time through the isRepairing flag and
 * refuses further runs once three have been made. repair calls tryRepair to get the recovered
 * fraction and reports the outcome, with WCDB error level and code, to the event monitor. On
 * failure it falls back to deleteDatabaseFile and then rebuildData. deleteDatabaseFile closes the
 * database, tries WCDB's own file removal, and then tries Android's deleteDatabase.
 */
package com.bytedance.im.imcloud.internal.db.wrapper.delegate;

import android.util.Log;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.TeaEventMonitorBuilder;
import com.tencent.wcdb.base.WCDBException;
import com.tencent.wcdb.compat.DatabaseErrorHandler;
import com.tencent.wcdb.compat.SQLiteDatabase;
import com.tencent.wcdb.core.Database;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocalDatabaseErrorWCDB2Handler implements DatabaseErrorHandler {
    private static final String TAG = "WCDB2-msg-LocalDatabaseErrorWCDB2Handler,";
    /**
     * Lifetime cap on repair attempts for this handler; repairProcessCount is only incremented, so
     * from the fourth corruption callback on, the callback is logged and ignored.
     */
    private static final int MAX_REPAIR_PROCESS_COUNT = 3;
    /**
     * Lets one repair run at a time; repair sets it through compare-and-set and clears it on its
     * normal exits.
     */
    private final AtomicBoolean isRepairing = new AtomicBoolean(false);
    private int repairProcessCount = 0;

    @Override
    public void onCorruption(SQLiteDatabase database) {
        IMLog.i(TAG, "where=onCorruption_what=startRepair");
        repair(database);
    }

    private void repair(final SQLiteDatabase database) {
        // A corruption callback arriving while a repair runs returns at once instead of waiting or
        // repairing twice.
        if (!isRepairing.compareAndSet(false, true)) {
            return;
        }

        if (repairProcessCount >= MAX_REPAIR_PROCESS_COUNT) {
            IMLog.w(TAG, "where=repair_what=repair more than three times");
            // The flag must be released here, or no later repair could pass the compare-and-set
            // above.
            isRepairing.set(false);
            return;
        }

        // Counted before trying, so failed attempts use up the cap as well.
        repairProcessCount++;

        boolean isRepairSuccess = false;
        // These are sentinels for the report: percent -2 means not run or a non-WCDB failure, and
        // -1 means a WCDB exception; level -1 and code -2 mean no WCDB error was seen.
        double recoveredPercent = -2;
        int repairErrorLevel = -1;
        int repairErrorCode = -2;
        String repairErr = "";
        try {
            recoveredPercent = tryRepair(database);
            // Only a strictly positive fraction counts as success; a 0 from a null database, or
            // from nothing recovered, takes the delete-and-rebuild path.
            if (recoveredPercent > 0) {
                isRepairSuccess = true;
            }
        } catch (WCDBException e) {
            recoveredPercent = -1;
            repairErrorLevel = e.level.ordinal();
            repairErrorCode = e.code.value();
            repairErr = e.toStringForLog();
        } catch (Throwable throwable) {
            recoveredPercent = -2;
            repairErr = Log.getStackTraceString(throwable);
        }

        // Every attempt that passed the guards is reported without sampling, whether it succeeded
        // or not.
        TeaEventMonitorBuilder.newBuilder().event("imsdk_wcdb2_repair")
                .appendParam("repair_scene", "im")
                .appendParam("recovery_percent", recoveredPercent)
                .appendParam("recovery_err", repairErr)
                .appendParam("repair_count", repairProcessCount)
                .appendParam("repair_error_level", repairErrorLevel)
                .appendParam("repair_error_code", repairErrorCode)
                .appendParam("repair_result", isRepairSuccess)
                .monitorIgnoreSample();

        if (!isRepairSuccess) {
            // Data is rebuilt only if the files were actually removed; otherwise the broken files
            // stay and nothing is rebuilt.
            if (deleteDatabaseFile(database)) {
                rebuildData();  // 修复失败并且删除数据库成功, rebuild
            }
        }

        IMLog.i(TAG, "_where=repair_what=endRepair_isRepairSuccess=" + isRepairSuccess
                + "_recoveredPercent=" + recoveredPercent + "_repairProcessCount=" + repairProcessCount
                + "_repairErr=" + repairErr);

        isRepairing.set(false);
    }

    /**
     * Runs WCDB retrieve on the inner database and returns the fraction recovered, or 0 when
     * either handle is null. Exceptions are logged and rethrown so repair can record their level
     * and code.
     */
    private synchronized double tryRepair(SQLiteDatabase database) {
        // A one-element array lets the anonymous progress callback write the latest percentage.
        final double[] result = {0};

        if (database == null) {
            IMLog.e(TAG, "where=tryRepair_what=WCDBDatabase is null");
            return result[0];
        }

        Database innerDB = database.getInnerDB();
        if (innerDB == null) {
            IMLog.e(TAG, "where=tryRepair_what=innerDatabase is null");
            return result[0];
        }

        try {
            double recoveredPercent = innerDB.retrieve(new Database.ProgressMonitor() {
                @Override
                public boolean onProgressUpdate(double percentage, double increment) {
                    result[0] = percentage;
                    return true;  // 不终止修复
                }
            });
            // 取回调进度与返回值中较大的值
            result[0] = Math.max(result[0], recoveredPercent);
            IMLog.i(TAG, "where=tryRepair_what=success_recoveryPercent=" + result[0]
                            + "_repairCount=" + repairProcessCount);
        } catch (WCDBException e) {
            IMLog.e(TAG, "where=tryRepair_what=WCDB2err_recoveryPercent=" + result[0]
                    + "_repairCount=" + repairProcessCount + "_wcdbErr=" + e.toStringForLog());
            // Rethrown rather than swallowed so repair marks the attempt failed and moves on to
            // deleting the files.
            throw e;
        } catch (Exception e) {
            IMLog.e(TAG, "where=tryRepair_what=err_recoveryPercent=" + result[0]
                    + "_repairCount=" + repairProcessCount + "_err=" + e);
            throw e;
        }

        return result[0];
    }

    /**
     * Returns true once the database files are gone by either method. A null database returns
     * false, so the caller skips the rebuild.
     */
    private boolean deleteDatabaseFile(SQLiteDatabase database) {
        boolean isSuccess = false;
        if (database == null) {
            IMLog.e(TAG, "where=deleteDatabaseFile_what=WCDBDatabase is null");
            return isSuccess;
        }

        // The connection is closed before its files are removed.
        if (database.isOpen()) {
            database.close();
        }

        try {
            database.getInnerDB().removeFiles();
            isSuccess = true;
        } catch (WCDBException e) {
            TeaEventMonitorBuilder.newBuilder().event("im_sdk_fatal_event")
                    .appendParam("scene", "removeDBFilesAndRebuildData")
                    .appendParam("error_msg", e.toStringForLog())
                    .monitorIgnoreSample();
            IMLog.e(TAG, "where=deleteDatabaseFile_what=removeFilesWcdbErr:" + e.toStringForLog());
        } catch (Throwable throwable) {
            TeaEventMonitorBuilder.newBuilder().event("im_sdk_fatal_event")
                    .appendParam("scene", "removeDBFilesAndRebuildData")
                    .appendParam("error_msg", "repairProcessCount=" + repairProcessCount)
                    .appendParam("error_stack", Log.getStackTraceString(throwable))
                    .monitorIgnoreSample();
            IMLog.e(TAG, "where=deleteDatabaseFile_what=otherErr:" + throwable);
        }

        // Fallback to Android's own deletion, which works from the file path alone.
        if (!isSuccess) {
            try {
                // 上面方法不成功的情况下, 通过系统的方法删除数据库
                File databaseFile = new File(database.getPath());
                // If the main file is already missing, isSuccess stays false and no rebuild
                // follows.
                if (databaseFile.exists()) {
                    isSuccess = android.database.sqlite.SQLiteDatabase.deleteDatabase(databaseFile);
                }
            } catch (Exception e) {
                TeaEventMonitorBuilder.newBuilder().event("im_sdk_fatal_event")
                        .appendParam("scene", "removeDbBySystem")
                        .appendParam("error_msg", "repairProcessCount=" + repairProcessCount)
                        .appendParam("error_stack", Log.getStackTraceString(e))
                        .monitorIgnoreSample();
                IMLog.e(TAG, "where=deleteDatabaseFile_what=systemRemoveDBErr:" + e);
            }
        }

        return isSuccess;
    }

    public boolean isRepairing() {
        return isRepairing.get();
    }

    /**
     * Lets outside code set or clear the repair flag directly, which also decides whether the next
     * corruption callback can start a repair.
     */
    public void setIsRepairing(boolean value) {
        isRepairing.set(value);
    }

    public void rebuildData() {
        IMClient.inst().recover();
    }
}
