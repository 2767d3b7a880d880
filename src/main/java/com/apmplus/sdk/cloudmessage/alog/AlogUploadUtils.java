/*
 * Runs an on-demand alog upload on the SDK's cloud message executor for one app id. The log buffer
 * is flushed first, then the time range, the found files and the upload parameters are checked,
 * and each failure goes to the callback with its own code. The files are then zipped next to the
 * first log file and sent through AlogUploadSender, falling back to the raw files when zipping
 * fails. Each path tries the send at most twice and shares one AlogUploadListener, so results from
 * both tries go through the same counter.
 */
package com.apmplus.sdk.cloudmessage.alog;

import android.text.TextUtils;

import com.apm.insight.log.ILog;
import com.apm.insight.log.VLog;
import com.apmplus.sdk.cloudmessage.SDKCloudManager;
import com.apmplus.sdk.cloudmessage.alog.sender.AlogUploadSender;
import com.apmplus.sdk.cloudmessage.alog.upload.AlogUploadParams;
import com.bytedance.apm.common.utility.ToolUtils;
import com.monitor.cloudmessage.core.CloudInstance;
import com.monitor.cloudmessage.utils.CloudLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public final class AlogUploadUtils {

    /**
     * Precondition: logFiles is non-empty, since get(0) throws otherwise; the caller checks this
     * first. The zip takes the first file's name with its last extension replaced, e.g. "app.alog"
     * becomes "app.zip", "a.b.c" becomes "a.b.zip" and "log" becomes "log.zip".
     */
    public static String zipAlogFiles(List<String> logFiles) {
        File target = new File(logFiles.get(0));
        String parent = target.getParent();
        String name = target.getName();
        String newName;
        if (TextUtils.isEmpty(name)) {
            newName = "";
        } else {
            int dotIndex = name.lastIndexOf(".");
            if (dotIndex == -1)
                newName = name + ".zip";
            else
                newName = name.substring(0, dotIndex) + ".zip";
        }
        File file = new File(parent, newName);
        // A leftover zip of the same name is removed before writing.
        if (file.exists()) {
            file.delete();
        }
        // Any zip failure returns null, which makes the caller upload the raw files instead.
        try {
            writeZipFile(logFiles, file.getAbsolutePath());
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Flushes the alog buffer, collects the log files of all processes in the given range, zips them and uploads them.
     *
     * @param startTime logs start time stamp in milliseconds eg:1571902047_000
     * @param endTime   logs end time stamp in milliseconds eg:1571902047_000
     * @param callback  receives the upload result
     * @param aid       the appid of host app
     */
    public static void uploadAlogFiles(final long startTime, final long endTime, final IALogActiveUploadCallback callback, final String aid) {
        SDKCloudManager.getInstance();
        // Everything below runs asynchronously on the manager's executor, so this method returns
        // before any callback fires.
        SDKCloudManager.getSDKCloud(aid).getCloudMessageManager().execute(new Runnable() {
            @Override
            public void run() {

                //flush内存日志到文件
                VLog.flush();
                //flush后，暂停500ms
                try {
                    // The pause gives the flushed log data time to reach the files before they are
                    // listed; an interrupt is only printed and the upload goes on.
                    Thread.sleep(500L);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Code 10 marks a reversed range; equal start and end times pass this check.
                if (startTime > endTime) {
                    //time check error
                    if (callback != null) {
                        callback.onUploadFinished(false, AlogResultUtils.buildResultJson(false, 10, null, null));
                    }
                    return;
                }

                List<String> logFiles = null;
                ILog iLog = VLog.getInstance(aid);
                if (iLog != null) {
                    // The file lookup works in seconds, so milliseconds are divided by 1000, e.g.
                    // 1571902047_000 becomes 1571902047. If no ILog exists for the aid, logFiles
                    // stays null and the code 4 branch below reports it.
                    logFiles = iLog.getFilesOfAllProcesses(startTime / 1000L, endTime / 1000L);
                    if (CloudLog.isEnabled())
                        CloudLog.log("ApmInsight", "iLog get vlog list size:" + logFiles.size());
                }

                //日志校验
                if (logFiles == null || logFiles.size() == 0) {
                    //local file is null
                    JSONObject otherJson = new JSONObject();
                    try {
                        otherJson.put("info", "alog upload file failed,local file is null");
                        otherJson.put("e_start_time", startTime);
                        otherJson.put("e_end_time", endTime);
                        // Code 4 means no local files were found; the JSON also carries the
                        // requested start and end times in milliseconds.
                        JSONObject outJson = AlogResultUtils.buildResultJson(false, 4, null, otherJson);
                        if (callback != null) {
                            callback.onUploadFinished(false, outJson);
                        }

                        AlogResultUtils.logUploadDebug("alog upload file failed,local file is null");
                    } catch (Exception ignored) {
                    }
                    return;
                }

                //参数校验
                AlogUploadParams uploadParams = new AlogUploadParams();
                uploadParams.aid = aid;
                uploadParams.did = CloudInstance.getInstance(aid).config.getDynamicParams().getDid();
                String currentProcessName = ToolUtils.getCurrentProcessName();
                // A null process name, or one without ":", is reported as "main"; a name such as
                // "pkg:push" is kept as it is.
                if (currentProcessName == null || !currentProcessName.contains(":")) {
                    currentProcessName = "main";
                }
                uploadParams.processName = currentProcessName;

                uploadParams.logFiles = logFiles;
                uploadParams.configJson = new JSONObject(CloudInstance.getInstance(aid).getParamsMap());

                // Code 5 is sent when the app id, device id or process name is empty; the info
                // field lists each value and the file count so the missing one can be seen.
                if (TextUtils.isEmpty(uploadParams.aid)
                        || TextUtils.isEmpty(uploadParams.did)
                        || TextUtils.isEmpty(uploadParams.processName)
                        || uploadParams.logFiles == null || uploadParams.logFiles.size() == 0 //因为前面单独校验，这里可以忽略
                ) {
                    //参数校验失败
                    if (callback != null) {
                        JSONObject otherJson = new JSONObject();
                        try {
                            JSONObject logSizeJson;
                            logSizeJson = new JSONObject();
                            logSizeJson.put("aid", uploadParams.aid);
                            logSizeJson.put("did", uploadParams.did);
                            logSizeJson.put("processName", uploadParams.processName);
                            logSizeJson.put("alogSize", uploadParams.logFiles != null ? uploadParams.logFiles.size() : "null");

                            otherJson.put("info", logSizeJson.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONObject outJson = AlogResultUtils.buildResultJson(false, 5, null, otherJson);
                        // When callback is null, the failure is only written to the debug log
                        // below.
                        callback.onUploadFinished(false, outJson);
                    }

                    AlogResultUtils.logUploadDebug("upload param missed");
                    return;
                }

                //参数校验成功，压缩日志文件
                String zipPath = null;
                {
                    AlogResultUtils.logUploadDebug("alog file begin zip");
                    zipPath = zipAlogFiles(uploadParams.logFiles);
                    AlogResultUtils.logUploadDebug("alog file end zip");
                }

                // One listener and one counter serve both tries of whichever branch runs.
                final int[] counter = new int[]{0};
                boolean uploadResult = false;
                AlogUploadListener sendCallback = new AlogUploadListener(counter, callback);

                // An empty zipPath means zipping failed, so the raw log files are sent instead; a
                // second try happens only when the first returns false.
                if (TextUtils.isEmpty(zipPath)) {
                    AlogResultUtils.logUploadDebug("alog file upload origin file begin");
                    uploadResult = AlogUploadSender.upload(uploadParams.aid, uploadParams.did, uploadParams.processName, uploadParams.logFiles, uploadParams.configJson, sendCallback);
                    if (!uploadResult) {
                        uploadResult = AlogUploadSender.upload(uploadParams.aid, uploadParams.did, uploadParams.processName, uploadParams.logFiles, uploadParams.configJson, sendCallback);
                    }
                    AlogResultUtils.logUploadDebug("alog file upload origin file end. success :" + uploadResult);
                } else {
                    // The Throwable catch keeps a throwing send from skipping the log line and the
                    // zip deletion below.
                    try {
                        List<String> zipFiles = new ArrayList<>();
                        zipFiles.add(zipPath);
                        AlogResultUtils.logUploadDebug("alog file upload zip file begin");
                        uploadResult = AlogUploadSender.upload(uploadParams.aid, uploadParams.did, uploadParams.processName, zipFiles, uploadParams.configJson, sendCallback);
                        if (!uploadResult) {
                            uploadResult = AlogUploadSender.upload(uploadParams.aid, uploadParams.did, uploadParams.processName, zipFiles, uploadParams.configJson, sendCallback);
                        }
                    } catch (Throwable ignored) {
                    }
                    AlogResultUtils.logUploadDebug("alog file upload zip file end. success:" + uploadResult + " zip file:" + zipPath);
                    // delete zip file
                    new File(zipPath).delete();
                }
            }
        });
    }

    /**
     * Accepts null and swallows any close error, so it can be called from finally blocks whose
     * stream may not have been opened.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Each file is stored under its base name alone, so two inputs with the same name in different
     * folders make putNextEntry throw ZipException. The explicit close lets a close failure
     * surface as IOException; the quiet close in finally only covers the paths where an earlier
     * step threw.
     */
    public static void writeZipFile(List<String> files, String destPath) throws IOException {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(destPath));
            for (String name : files) {
                File file = new File(name);
                AlogUploadUtils.addToZip(out, file, file.getName());
            }
            out.close();
        } finally {
            AlogUploadUtils.closeQuietly(out);
        }
    }

    /**
     * Plain files are copied one byte at a time into an entry named name. A folder gets its own
     * entry ending in "/", and its children are added recursively under that prefix; for example,
     * folder "logs" holding "a.txt" yields "logs/" and "logs/a.txt".
     */
    public static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
        if (!file.isDirectory()) {
            ZipEntry zipEntry = new ZipEntry(name);
            out.putNextEntry(zipEntry);
            FileInputStream input = new FileInputStream(file);
            try {
                int c;
                while ((c = input.read()) != -1) {
                    out.write(c);
                }
            } finally {
                // The input stream is closed even when reading or writing throws, and the
                // exception still propagates to writeZipFile.
                closeQuietly(input);
            }
        } else {
            File[] children = file.listFiles();
            ZipEntry zipEntry = new ZipEntry(name + "/");
            out.putNextEntry(zipEntry);
            String folderPrefix;
            // An empty name gives no prefix, so children of an unnamed root folder land at the top
            // level of the zip.
            if (name.length() == 0) {
                folderPrefix = "";
            } else {
                folderPrefix = name + "/";
            }
            for (int index = 0; index < children.length; index++) {
                addToZip(out, children[index], folderPrefix + children[index].getName());
            }
        }
    }
}
