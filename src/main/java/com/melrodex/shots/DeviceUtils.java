/*
 * Static device helpers. init stores the context and caches the default display size; after that
 * the screen getters and the package check work. Before init the sizes read 0 and the package
 * check has no context. getTotalRam reads /proc/meminfo on each call, and isAllowedDevice mirrors
 * the ApiClient setting.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.melrodex.shots.api.ApiClient;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DeviceUtils {

  private static Context context;

  private static int screenWidth;
  private static int screenHeight;

  public static void init(final Context context) {
    DeviceUtils.context = context;
    final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    final Point size = new Point();

    display.getSize(size);
    screenWidth = size.x;
    screenHeight = size.y;

    // The result is discarded here; callers that need the value call getTotalRam themselves.
    getTotalRam();
  }

  // Value taken from the first line of /proc/meminfo.
  public static long getTotalRam() {
    long result;
    String load = null;
    RandomAccessFile reader = null;
    try {
      reader = new RandomAccessFile("/proc/meminfo", "r");
      load = reader.readLine();
    } catch (IOException e) {
      android.support.v4.d.a_2.a("Get total RAM", "IOException when getting total RAM", e, "Close reader");
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        android.support.v4.d.a_2.a("Get total RAM", "IOException when closing reader", e, "Close reader");
      }
    }
    // 0 signals that the file could not be read.
    if (load == null) {
      return 0;
    }
    // A first line such as "MemTotal:  1882848 kB" splits on single spaces into pieces that
    // include empty strings. The second-to-last piece is still the number, so the result is in
    // kilobytes.
    final String[] data = load.split(" ");
    result = Long.parseLong(data[data.length - 2]);

    return result;
  }

  public static int getScreenWidth() {
    return screenWidth;
  }

  public static int getScreenHeight() {
    return screenHeight;
  }

  public static boolean isInstagramInstalled() {
    return isPackageInstalled("com.instagram.android");
  }

  private static boolean isPackageInstalled(final String packagename) {
    final PackageManager pm = context.getPackageManager();
    assert pm != null;
    boolean installed = true;
    try {
      // getPackageInfo throws NameNotFoundException for a package that is not installed, and that
      // is the only case reported as false.
      pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      installed = false;
    }
    return installed;
  }

  public static boolean isAllowedDevice() {
    // True exactly when ApiClient reports that it is not enabled; DeviceIdProvider then skips the
    // Android ID.
    return !ApiClient.isEnabled();
  }

}
