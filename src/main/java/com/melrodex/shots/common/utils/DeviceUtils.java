/*
 * Device helpers in two groups: a singleton holding one Context for network, camera, orientation,
 * memory, navigation-bar and dp queries, and static helpers for the clipboard, color parsing,
 * count abbreviation, name sanitizing and emoji detection. The camera methods share findCameraId,
 * which uses −1 to mean no camera faces that way. The screen-size methods pass through to
 * com.melrodex.shots.DeviceUtils.
 */
package com.melrodex.shots.common.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceUtils {

    private static final String LOG_TAG = DeviceUtils.class.getSimpleName();

    private static DeviceUtils instance = null;

    private final Context context;


    private DeviceUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance, and contexts passed on later calls are ignored.
     */
    public static DeviceUtils getInstance(final Context context) {
        if (instance == null) {
            synchronized (DeviceUtils.class) {
                if (instance == null) {
                    instance = new DeviceUtils(context);
                }
            }
        }

        return instance;
    }

    // This utility method can copy text to clipboard
    @SuppressWarnings("deprecation")
    @SuppressLint({"ServiceCast", "NewApi"})
    public static void copyToClipboard(final Context context, final String text) {

        // API 11 and up use ClipData, older devices use the text-only clipboard, and null text is
        // copied as an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = android.content.ClipData.newPlainText("Copied Text", text == null ? "" : text);
            clipboard.setPrimaryClip(clip);
        } else {
            ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text == null ? "" : text);
        }
    }

    /**
     * Example: at a display density of 2.0, 10 dp returns 20.0 px.
     */
    public final float dpToPx(final int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * If parsing fails, color stays 0 and the defaultColor resource is looked up. A color that
     * really parses to 0 (fully transparent black) also falls back. With a null context, 0 is
     * returned.
     */
    public static int parseColorOrDefault(Context context, String colorString, int defaultColor) {

        int color = 0;
        try {
            color = Color.parseColor(colorString);
        } catch (Exception e) {
        }

        if (context != null && context.getResources() != null && color == 0) {
            return context.getResources().getColor(defaultColor);
        } else {
            return color;
        }

    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Abbreviates using the default locale's decimal mark: 1,234,567 gives "1.2m" and 1,500 gives
     * "1.5k". 999,999 is shown as "1000.0k" because %.1f rounds 999.999 up.
     */
    public static String formatCount(long count) {
        return count > 999999 ? String.format("%.1fm", count / (double) 1000000)
                : count > 999 ? String.format("%.1fk", count / (double) 1000) : String.valueOf(count);
    }

    /**
     * One retry follows a failed open. Returns null when no camera faces that way or both attempts
     * throw.
     */
    @SuppressWarnings("deprecation")
    public final Camera openCamera(boolean front) {
        Camera result = null;
        int cameraIndex = findCameraId(front);

        if (cameraIndex != -1) {
            try {
                result = Camera.open(cameraIndex);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Can't open " + (front ? "front" : "back") + " camera, attempt 1", e);
                try {
                    result = Camera.open(cameraIndex);
                } catch (Exception e1) {
                    Log.e(LOG_TAG, "Can't open " + (front ? "front" : "back") + " camera, attempt 2", e1);
                }
            }
        }
        return result;
    }

    /**
     * Rotations 0 and 2 must not report landscape, and rotations 1 and 3 must not report portrait.
     * Any other orientation value passes.
     */
    public final boolean isOrientationValid() {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Configuration config = context.getResources().getConfiguration();

        int rotation = windowManager.getDefaultDisplay().getRotation();

        return !((rotation == 0 || rotation == 2) && config.orientation == Configuration.ORIENTATION_LANDSCAPE) &&
               !((rotation == 1 || rotation == 3) && config.orientation == Configuration.ORIENTATION_PORTRAIT);

    }

    public final boolean hasBackCamera() {
        return findCameraId(false) != -1;
    }

    public final boolean hasFrontCamera() {
        return findCameraId(true) != -1;
    }

    /**
     * The loop keeps overwriting id, so with several matching cameras the highest index wins.
     */
    public static int findCameraId(boolean front) {
        int id = -1;
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        final int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;

        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                id = i;
            }
        }
        return id;
    }

    public static float getScreenWidth() {
        return com.melrodex.shots.DeviceUtils.getScreenWidth();
    }

    public static float getScreenHeight() {
        return com.melrodex.shots.DeviceUtils.getScreenHeight();
    }

    public final String getDeviceName() {
        return sanitizeName(Build.MANUFACTURER) + "_" + sanitizeName(Build.MODEL);
    }

    /**
     * Each non-word character becomes an underscore and the result is lower-cased in Locale.US.
     * For example, "Foo Bar-2" becomes "foo_bar_2".
     */
    public static String sanitizeName(final String s) {
        return s.replaceAll("[\\W]", "_").toLowerCase(Locale.US);
    }

    /**
     * Bytes divided by 1,048,576 and truncated, so 1.5 MiB reports 1.
     */
    public final int getAvailableMemoryMb() {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        int availableMegs = (int)(memoryInfo.availMem / 1048576L);
        return availableMegs;
    }

    public final int getNavigationBarHeight() {
        Resources resources = context.getResources();
        int navigationBarHeightResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The platform's own dimen resource is used when present; otherwise 0.
        return navigationBarHeightResourceId > 0 ? resources.getDimensionPixelSize(navigationBarHeightResourceId) : 0;
    }

    /*
     * Emoji stuff
     * */

    public static boolean containsEmoji(String str) {
        // The pattern is a single character class, recompiled on every call.
        String UNICODE_PATTERN = "([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])";

        Pattern emoticons = Pattern.compile(UNICODE_PATTERN);
        // find() looks for any character from the class, so text with an emoji among other
        // characters returns true.
        return emoticons.matcher(str).find();
    }

}
