// Stand-in for WCDB's core database handle (com.tencent.wcdb.core) over Android's SQLite: statements run
// through execSQL with bound values, retrieve() checks integrity instead of salvaging pages, and
// removeFiles() deletes the database files.
package com.tencent.wcdb.core;

import com.tencent.wcdb.base.WCDBException;
import com.tencent.wcdb.compat.SQLiteDatabase;
import com.tencent.wcdb.winq.Statement;

import java.io.File;

public class Database {
    public enum CipherVersion { defaultVersion, version1, version2, version3, version4 }

    public interface ExceptionTracer {
        void onTrace(WCDBException exception);
    }

    public interface ProgressMonitor {
        boolean onProgressUpdate(double percentage, double increment);
    }

    public interface BusyTracer {
        void onTrace(long tag, String path, long tid, String sql);
    }

    private final SQLiteDatabase database;
    private ExceptionTracer exceptionTracer;
    private long tag;

    public Database(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * This does nothing in this stub, so no tracer is ever called. WCDB reports SQL that waits too
     * long on a busy database.
     */
    public static void globalTraceBusy(BusyTracer tracer, double timeOut) {
    }

    /**
     * This is a no-op here, unlike WCDB, which keeps a backup that it uses when repairing a
     * corrupted database.
     */
    public void enableAutoBackup(boolean enable) {
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public void traceException(ExceptionTracer tracer) {
        exceptionTracer = tracer;
    }

    public void execute(Statement statement) {
        try {
            database.execSQL(statement.getDescription(), statement.getArgs());
        } catch (RuntimeException e) {
            throw trace(e);
        }
    }

    /** Returns 1 when the file passes SQLite's integrity check, 0 otherwise. */
    public double retrieve(ProgressMonitor monitor) {
        String result;
        try {
            result = android.database.DatabaseUtils.stringForQuery(database.getAndroidDatabase(), "PRAGMA integrity_check", null);
        } catch (RuntimeException e) {
            throw trace(e);
        }
        double percent = "ok".equalsIgnoreCase(result) ? 1 : 0;
        if (monitor != null) {
            monitor.onProgressUpdate(percent, percent);
        }
        return percent;
    }

    public void removeFiles() {
        File file = new File(database.getPath());
        if (file.exists() && !android.database.sqlite.SQLiteDatabase.deleteDatabase(file)) {
            throw trace(new IllegalStateException("cannot remove " + file));
        }
    }

    private WCDBException trace(RuntimeException e) {
        WCDBException wcdbException = e instanceof WCDBException ? (WCDBException) e
                : new WCDBException(WCDBException.Level.Error, WCDBException.Code.Error, e.getMessage(), e);
        if (exceptionTracer != null) {
            exceptionTracer.onTrace(wcdbException);
        }
        return wcdbException;
    }
}
