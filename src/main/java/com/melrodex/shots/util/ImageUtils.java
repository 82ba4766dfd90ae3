/*
 * Decodes images from file paths, turns them upright according to their EXIF orientation, and can
 * rewrite a file in place with a rotation applied. readExifRotation maps the EXIF tag to 0, 90,
 * 180 or 270 degrees and decodeRotated applies that angle while decoding, and loadRotatedBitmap
 * and saveRotatedJpeg both build on that pair. encodeFileName and getPreviewFileName derive flat,
 * slash-free file names from a path or URL.
 */
package com.melrodex.shots.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Decodes the whole file, rotates it by degree and writes it back over the same path as
     * quality-100 JPEG, whatever format the file held before.
     */
    public static void saveRotatedJpeg(final String path, final int degree) throws IOException {
        final Bitmap bitmap = decodeRotated(path, degree);
        //--- Save in place
        final FileOutputStream fos = new FileOutputStream(path);
        try {
            final Bitmap.CompressFormat compressFormat;
            compressFormat = Bitmap.CompressFormat.JPEG;
            bitmap.compress(compressFormat, 100, fos);
        } finally {
            // The bitmap is recycled even when compress fails, and the stream is closed after it.
            bitmap.recycle();
            fos.close();
        }
    }

    /* returns loaded bitmap rotated according its exif
     */
    public static Bitmap loadRotatedBitmap(final String bitmapPath) {
        // Returns null for a null or empty path, and also when reading EXIF or decoding throws
        // IOException.
        if (!TextUtils.isEmpty(bitmapPath)) {
            try {
                final int degree = readExifRotation(bitmapPath);
                Log.d(TAG, "rotateBitmap: path = " + bitmapPath + ", rotation = " + degree);
                return decodeRotated(bitmapPath, degree);
            } catch (IOException e) {
                Log.e(TAG, "rotateBitmap failed", e);
                return null;
            }
        } else {
            return null;
        }
    }

    private static Bitmap decodeRotated(final String bitmapPath, final int degrees) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at full ARGB_8888 colour and at the file's own size, with no downsampling.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath, options);

        // decodeFile returns null rather than throwing for a missing or unreadable image, so that
        // case becomes an IOException here.
        if (bitmap == null) {
            throw new IOException("Can not read bitmap from file, path = " + bitmapPath);
        }
        // With zero degrees the decoded bitmap is returned as it is.
        if (degrees != 0) {
            final Matrix mtx = new Matrix();
            mtx.postRotate(degrees);
            try {
                // Builds a new filtered, rotated copy; a 4000x3000 image rotated by 90 becomes
                // 3000x4000.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
            }catch (final OutOfMemoryError e){
                // On OutOfMemoryError the copy is retried once after System.gc, and a second
                // failure propagates to the caller.
                System.gc();
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
            }
        }

        return bitmap;
    }

    public static int readExifRotation(final String path) throws IOException {
        int degree = 0;
        final File f = new File(path);
        final ExifInterface exif = new ExifInterface(f.getAbsolutePath());
        // A missing tag reads as 1, meaning normal; only the three plain rotations are mapped, so
        // flipped or transposed orientations give 0.
        final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }

        return degree;
    }

    public static String getPreviewFileName(final String path) {
        // Prefixes the encoded name, so "a/b.jpg" becomes "previewYS9iLmpwZw==.jpg".
        return "preview" + encodeFileName(path);
    }

    /**
     * Base64 of the UTF-8 bytes with no line breaks and '/' replaced by '_', plus everything from
     * the last dot in the last path segment. For example, "a/b.jpg" becomes "YS9iLmpwZw==.jpg".
     */
    public static String encodeFileName(final String fileUrl) {
        String encodedURL;
        try {
            encodedURL = Base64.encodeToString(fileUrl.getBytes("UTF-8"), Base64.NO_WRAP).replace('/', '_');
        } catch (final UnsupportedEncodingException e) {
            // If UTF-8 is unavailable, the last path segment is used as the name instead.
            encodedURL = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        }
        final int extDotIndex = fileUrl.lastIndexOf(".");
        // The dot must come after the last slash, so for "x.y/z" the dot at index 1 is before the
        // slash at 3 and no extension is added; with no dot at all, -1 never passes either.
        if (extDotIndex > fileUrl.lastIndexOf("/")) {
            final String anyExtension = fileUrl.substring(extDotIndex);
            if (!TextUtils.isEmpty(anyExtension)) {
                encodedURL += anyExtension;
            }
        }
        return encodedURL;
    }
}
