/*
 * Turns a uri into a file-system path: uris that are not content uris give their own path, and
 * content uris are looked up in the media store's data column; getFilePath and getFile build on
 * getPath.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Resolves picked or captured media uris to files on the device.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * A file uri gives its path; a content uri gives the media store's data column, or null when
     * the provider has no such row.
     */
    public static String getPath(final Context context, final Uri uri) {
        if (uri == null) {
            return null;
        }
        // A null scheme also lands here, so a bare path uri returns its path unchanged.
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        final Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        // The finally closes the cursor on every exit, including when reading the row throws.
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getFilePath(final Context context, final Uri uri) {
        return getPath(context, uri);
    }

    public static File getFile(final Context context, final Uri uri) {
        final String path = getPath(context, uri);
        // A null path yields a null File, so callers must check before use.
        return path == null ? null : new File(path);
    }
}
