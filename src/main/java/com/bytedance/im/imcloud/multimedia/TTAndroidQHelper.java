/*
 * Turns a media file path into an open file descriptor by searching MediaStore for a matching
 * image or video row. Each search queries the external collection newest first and compares each
 * row with the path. On Android P it compares the row's content uri string; on other versions it
 * compares the file path column. The first match is opened read-only through the ContentResolver,
 * and its descriptor is duplicated so it outlives the ParcelFileDescriptor. isContentUriExists
 * separately reports whether a content uri can be opened for reading.
 */
package com.bytedance.im.imcloud.multimedia;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.system.Os;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class TTAndroidQHelper {

    private static final String TAG = "ttmn";

    /**
     * Returns null when the query fails, nothing matches, or opening the matched row throws; the
     * scan stops at the first match even if opening it failed.
     */
    private static FileDescriptor androidQImage(String path) {
        IMLog.d(TAG,"androidQImage");
        Uri URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_TAKEN,};

        Context context = IMClient.inst().getContext();
        ContentResolver cr = context.getContentResolver();
        // Sorting by DATE_ADDED descending means that, of several rows with the same path, the
        // most recently added one is used.
        Cursor cursor = cr.query(URI, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC ");
        IMLog.e(TAG, "Cursor end");
        if (null == cursor) {
            return null;
        }
        FileDescriptor fileDescriptor = null;
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            int columnDataDate = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
            int columnDataPath = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dataCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            long date = cursor.getLong(columnDataDate);
            String imgPath;
            // On Android P the media is matched by its content uri instead of the file path
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                imgPath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendPath(String.valueOf(cursor.getInt(dataCol))).build().toString();
            } else {
                // Off Android P the row's file path is compared with the caller's path.
                imgPath = cursor.getString(columnDataPath);
                imgPath = cursor.getString(columnIndex);
            }

            // Exact string equality, so on Android P the caller must pass the content uri string,
            // not a file path.
            if (imgPath != null && imgPath.equals(path)) {
                IMLog.d(TAG, imgPath);
                // Column 0 is _ID, the first entry of the projection, and it is used to build the
                // row's content uri.
                Uri uri = ContentUris.withAppendedId(URI, cursor.getLong(0));
                try {
                    IMLog.e(TAG, "open file Descriptor result");
                    // The ContentResolver descriptor is closed inside dupAndClose; only the
                    // duplicate is kept and returned.
                    fileDescriptor = dupAndClose(IMClient.inst().getContext().getContentResolver().openFileDescriptor(uri, "r"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        cursor.close();
        return fileDescriptor;
    }

    /**
     * Unlike the image search, a match that cannot be opened is skipped and the scan goes on to
     * older rows with the same path.
     */
    private static FileDescriptor androidQVideo(String path) {
        Uri URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,};

        Context context = IMClient.inst().getContext();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(URI, projection, null, null,
                MediaStore.Video.VideoColumns.DATE_ADDED + " DESC ");
        if (null == cursor) {
            return null;
        }
        FileDescriptor fileDescriptor = null;
        while (cursor.moveToNext()) {
            // The Thumbnails._ID constant names the same _id column as the video row's id, which
            // builds the Android P content uri.
            int videoId = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.Video.Thumbnails._ID));//videoId关联
            String videoPath;
            // On Android P the media is matched by its content uri instead of the file path
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                videoPath = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendPath(String.valueOf(videoId)).build().toString();
            } else {
                videoPath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
            }
            Uri uri = ContentUris.withAppendedId(URI, cursor.getLong(0));
            IMLog.e(TAG, "findpath:" + videoPath + " , videopath" + path);
            // The path parameter must not be null, since equals is called on it.
            if (path.equals(videoPath)) {
                try {
                    fileDescriptor = dupAndClose(context.getContentResolver().openFileDescriptor(uri, "r"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    continue;
                }
                break;
            }
        }
        cursor.close();
        return fileDescriptor;
    }


    /**
     * Os.dup returns an independent descriptor, so closing pfd in finally does not invalidate the
     * result; the caller owns the returned descriptor and must close it. A dup failure is rethrown
     * as FileNotFoundException so callers handle a single exception type.
     */
    private static FileDescriptor dupAndClose(ParcelFileDescriptor pfd) throws FileNotFoundException {
        try {
            return Os.dup(pfd.getFileDescriptor());
        } catch (ErrnoException e) {
            throw new FileNotFoundException(e.getMessage());
        } finally {
            try {
                pfd.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Public entry for images; null means no openable MediaStore image matched the path.
     */
    public static FileDescriptor getImageFD(String path) {
        return androidQImage(path);
    }

    /**
     * Public entry for videos; null means no openable MediaStore video matched the path.
     */
    public static FileDescriptor getVideoFD(String path) {
        return androidQVideo(path);
    }

    /**
     * Returns true only when the uri opens for reading and yields a non-null descriptor, which is
     * closed at once. A null context or a FileNotFoundException gives false; other exceptions from
     * the resolver are not caught here.
     */
    public static boolean isContentUriExists(Context context, Uri contentUri) {
        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            afd = cr.openAssetFileDescriptor(contentUri, "r");
            if (afd == null) {
                IMLog.e("ttmn",": is Uri Exists, afd == null");
                return false;
            }
        } catch (FileNotFoundException e) {
            IMLog.e("ttmn",": is Uri Exists, file not found");
            return false;
        } finally {
            try {
                if (afd != null) {
                    afd.close();
                }
            } catch (IOException e) {
            }
        }
        IMLog.e("ttmn",": is Uri Exists == true");
        return true;
    }

}
