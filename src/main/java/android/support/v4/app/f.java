/*
 * Static forwarders to a_2 for the storage check, the media folder, free space, JPEG saving, list
 * scroll bars and the brightness slider. Only b(Bitmap) computes anything here.
 */
package android.support.v4.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.d.a_2;
import android.widget.AbsListView;

import java.io.File;

/**
 * An earlier form of the app's storage and list helpers; each member hands on to the same
 * helper in a_2.
 */
public final class f {

    private f() {
    }

    /** True when external storage is mounted. */
    public static boolean k() {
        return a_2.m();
    }

    /** The app's media folder. */
    public static File l() {
        return a_2.n();
    }

    /** Free bytes in the folder, or -1. */
    public static long a(File dir) {
        return a_2.a(dir);
    }

    /** The bytes the bitmap's pixels take. */
    public static long b(Bitmap bitmap) {
        // Casting before multiplying keeps the product in long. A 1080-pixel ARGB_8888 bitmap with
        // 4320 bytes per row and 1920 rows gives 8294400.
        return (long) bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static File a(File dir, String name, Bitmap bitmap) {
        // Writes a JPEG at quality 100, and returns null when writing fails.
        return a_2.a(dir, name, bitmap);
    }

    public static void a(Context context, AbsListView list, boolean scrollBar) {
        a_2.a(context, list, scrollBar);
    }

    public static float a(float slider) {
        return a_2.a(slider);
    }
}
