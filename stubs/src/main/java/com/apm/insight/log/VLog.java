// Stand-in for the APM SDK's local log (not served): lines are buffered and written
// to one file per hour and process, <hour start in seconds>_<pid>.vlog, in the configured folder;
// files past their days or beyond the folder's size (a sub-process gets its ratio of it) are deleted,
// oldest first.
package com.apm.insight.log;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VLog implements ILog {
    private static final Map<String, VLog> instances = new ConcurrentHashMap<>();
    private static final int BUFFER_LIMIT = 8 * 1024;

    private final VLogConfig config;
    private final StringBuilder buffer = new StringBuilder();

    private VLog(VLogConfig config) {
        this.config = config;
    }

    public static void createInstance(VLogConfig config, String aid) {
        instances.putIfAbsent(aid, new VLog(config));
    }

    public static ILog getInstance(String aid) {
        return aid == null ? null : instances.get(aid);
    }

    /** Writes every instance's buffered lines to its files. */
    public static void flush() {
        for (VLog log : instances.values()) log.write();
    }

    @Override public void d(String tag, String msg) { append("D", tag, msg); }

    @Override public void i(String tag, String msg) { append("I", tag, msg); }

    @Override public void w(String tag, String msg) { append("W", tag, msg); }

    @Override public void e(String tag, String msg) { append("E", tag, msg); }

    private void append(String level, String tag, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        boolean full;
        synchronized (buffer) {
            buffer.append(time).append(' ').append(level).append('/').append(tag).append(": ").append(msg).append('\n');
            full = buffer.length() >= BUFFER_LIMIT;
        }
        if (full) write();
    }

    private synchronized void write() {
        String lines;
        synchronized (buffer) {
            lines = buffer.toString();
            buffer.setLength(0);
        }
        if (lines.isEmpty()) return;
        File dir = new File(config.logDirPath);
        dir.mkdirs();
        long hour = System.currentTimeMillis() / 1000 / 3600 * 3600;
        try (FileWriter out = new FileWriter(new File(dir, hour + "_" + Process.myPid() + ".vlog"), true)) {
            out.write(lines);
        } catch (IOException e) {
            Log.w("VLog", "write failed: " + e);
        }
        prune(dir);
    }

    private void prune(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".vlog"));
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        String process = Application.getProcessName();
        long maxSize = process != null && process.contains(":")
                ? (long) (config.maxDirSize * config.subProcessMaxDirSizeRatio) : config.maxDirSize;
        long expired = System.currentTimeMillis() - config.logFileExpDays * 24L * 3600 * 1000;
        long size = 0;
        for (File f : files) size += f.length();
        for (File f : files) {
            if (f.lastModified() >= expired && size <= maxSize) break;
            size -= f.length();
            f.delete();
        }
    }

    @Override
    public List<String> getFilesOfAllProcesses(long startSeconds, long endSeconds) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(config.logDirPath).listFiles((d, name) -> name.endsWith(".vlog"));
        if (files == null) return paths;
        for (File f : files) {
            try {
                long hour = Long.parseLong(f.getName().substring(0, f.getName().indexOf('_')));
                if (hour <= endSeconds && hour + 3600 > startSeconds) paths.add(f.getAbsolutePath());
            } catch (RuntimeException ignored) {
            }
        }
        return paths;
    }
}
