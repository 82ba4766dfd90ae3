/*
 * Gathers device helpers for an Android app: display and pixel conversion, camera lookup, network
 * state, device naming, memory, SMS sharing, count formatting, channel filtering, two static maps
 * keyed by Long, and in-app language selection. Instance methods read the Context held by a lazily
 * created singleton; static methods need no instance. The Language enum is shared mutable state:
 * Language.init fills each constant's name from string resources and sets Auto's locale.
 * setLanguage and resolveLanguage call init before comparing, so lang is matched against localized
 * label strings, not locale codes.
 */
package com.melrodex.shots.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.melrodex.shots.api.ApiConstants;
import com.shots.android.R;

import java.util.HashMap;
import java.util.Locale;

public class ShotsCommonUtils {

	private static final String TAG = ShotsCommonUtils.class.getSimpleName();

	/**
	 * Set once, by whichever caller creates the singleton first; getInstance ignores the Context
	 * passed on later calls.
	 */
	private final Context context;

	private static ShotsCommonUtils instance = null;

	/**
	 * Static maps from a Long key to a String value, shared by every caller in the process; each
	 * helper recreates its map if the field is null before using it.
	 */
	private static HashMap validPaymentCache = new HashMap();
	private static HashMap processingPaymentCache = new HashMap();

	private ShotsCommonUtils(Context context) {
		this.context = context;
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance; only the first Context passed is ever stored.
	 */
	public static ShotsCommonUtils getInstance(Context context) {
		if (instance == null) {
			synchronized (ShotsCommonUtils.class) {
				if (instance == null) {
					instance = new ShotsCommonUtils(context);
				}
			}
		}

		return instance;
	}

	/*
	 * dip to px
	 */
	public final float dipToPx(int dip) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Scales dip by the display density; e.g. 16 dip at density 2.0 gives 32.0 px.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
		return px;

	}

	/*
	 * network status
	 */
	public final boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A null result means there is no default active network, so the device is reported as
		// offline without calling isConnected.
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return ni.isConnected();
	}

	public static String formatCount(long count) {
		// Counts above 999999 get one decimal and an m suffix, e.g. 2500000 gives 2.5m; counts
		// from 1000 up get a k suffix, e.g. 1500 gives 1.5k. String.format uses the default
		// locale, so the decimal mark can be a comma.
		if (count > 999999)
			// Over 1 million that we convert to a decimal notation with a
			// million suffix
			return String.format("%.1fm", (double) count / 1000000);

		if (count > 999)
			// done the same way with the thousand suffix
			return String.format("%.1fk", (double) count / 1000);

		// Less then a thousand, just display the count
		return String.valueOf(count);
	}

	public static Camera openFrontCamera() {
		Camera cam = null;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();
		// The loop does not stop at the first match, so every front-facing index is tried and cam
		// ends up holding the last one opened successfully.
		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
			Camera.getCameraInfo(camIdx, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				try {
					cam = Camera.open(camIdx);
				} catch (Exception e) {
					// The catch releases whatever cam holds at that point, which may be a camera
					// opened at an earlier index, then retries the same index once; if the retry
					// also throws, cam stays null.
					Log.e(TAG, e.toString());
					if (cam != null) {
						cam.release();
						cam = null;
					}
					try {
						cam = Camera.open(camIdx);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return cam;
	}

	/**
	 * Check if the current display rotation is in line with the orientation
	 * of the current configuration.
	 * 
	 * @return The orientation state of the system
	 */
	public final boolean isOrientationConsistent() {
		WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Configuration mConfiguration = context.getResources().getConfiguration(); // Get the current configuration
		int rotation = mWindowManager.getDefaultDisplay().getRotation();

		// Search for the natural position of the device
		if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return false;
		} else if ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			return false;
		} else {
			return true;
		}
	}

	// Camera
	public static boolean hasBackCamera() {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();
		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
			Camera.getCameraInfo(camIdx, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasFrontCamera() {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();
		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
			Camera.getCameraInfo(camIdx, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The result is the last index whose facing matches the request, or 0 when none matches; e.g.
	 * back at 0 and front at 1 gives 1 for a front request and 0 for a back request.
	 */
	public static int getCameraId(boolean req_front_cam) {
		int cameraId = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();
		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
			Camera.getCameraInfo(camIdx, cameraInfo);
			if (req_front_cam) {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraId = camIdx;
				}
			} else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = camIdx;
			}
		}
		return cameraId;
	}

	// Device screen size
	public final float getScreenWidth() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		return width;
	}

	public final float getScreenHeight() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y;
		return height;
	}

	// Device ID
	private static String sanitize(String s) {
		// \W matches anything other than a letter, digit or underscore, so "Acme Phone-X" becomes
		// "acme_phone_x"; Locale.US keeps lower-casing independent of the device language.
		return s.replaceAll("[\\W]", "_").toLowerCase(Locale.US);
	}

	/**
	 * Combines maker and product, e.g. "acme_phone_x"; devices of the same product share the same
	 * id, so it does not identify a single unit.
	 */
	public final String getDeviceId() {
		return sanitize(Build.MANUFACTURER) + "_" + sanitize(Build.PRODUCT);
	}

	// device model name
	public final String getDeviceModel() {
		return sanitize(Build.MANUFACTURER) + "_" + sanitize(Build.MODEL);
	}

	public static void putCacheEntry(Long key, String value) {
		if (validPaymentCache == null) {
			validPaymentCache = new HashMap();
		}
		validPaymentCache.put(key, value);
	}

	public static void removeCacheEntry(Long key) {
		if (validPaymentCache == null) {
			validPaymentCache = new HashMap();
		}

		if (validPaymentCache.containsKey(key)) {
			validPaymentCache.remove(key);
		}
	}

	/**
	 * containsKey is used, so a key stored with a null value still counts as present.
	 */
	public static boolean hasCacheEntry(Long key) {
		if (validPaymentCache == null) {
			validPaymentCache = new HashMap();
		}

		if (validPaymentCache.containsKey(key)) {
			return true;
		} else {
			return false;
		}
	}

	public static void putSecondaryEntry(Long key, String value) {
		if (validPaymentCache == null) {
			processingPaymentCache = new HashMap();
		}
		processingPaymentCache.put(key, value);
	}

	public static void removeSecondaryEntry(Long key) {
		if (validPaymentCache == null) {
			processingPaymentCache = new HashMap();
		}

		if (processingPaymentCache.containsKey(key)) {
			processingPaymentCache.remove(key);
		}
	}

	/**
	 * Looks only in processingPaymentCache, which is separate from the map used by the put, remove
	 * and has methods for cache entries.
	 */
	public static boolean hasSecondaryEntry(Long key) {
		if (processingPaymentCache == null) {
			processingPaymentCache = new HashMap();
		}

		if (processingPaymentCache.containsKey(key)) {
			return true;
		} else {
			return false;
		}

	}

	// SMS select
	public static void shareText(Context context, String text) {
		try {
			// From API 19 a plain-text ACTION_SEND is aimed at the default SMS app when one
			// exists; with no default, no package is set and any app able to handle the send may
			// take it.
			if (android.os.Build.VERSION.SDK_INT >= 19) {
				String defaultSmsPkg = Telephony.Sms.getDefaultSmsPackage(context);
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, text);
				if (defaultSmsPkg != null) {
					sendIntent.setPackage(defaultSmsPkg);
				}
				context.startActivity(sendIntent);
			} else {
				// Before API 19 the text goes in both sms_body and EXTRA_TEXT, so the messaging
				// app finds it under either key.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.putExtra("sms_body", text);
				sendIntent.putExtra(Intent.EXTRA_TEXT, text);
				sendIntent.setType("vnd.android-dir/mms-sms");
				context.startActivity(sendIntent);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/*
	 * Associate to in-app language selection
	 */
	public final boolean setLanguage(String lang) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();

		// Must run before the loop, because name is "" until init fills it from string resources,
		// and no lang would match otherwise.
		Language.init(context);
		Language[] languages = Language.values();
		for (Language l : languages) {
			if (l.name.equals(lang)) {
				configuration.locale = l.locale;
				try {
					resources.updateConfiguration(configuration, metrics);
					return true;

				} catch (Exception e) {
					Log.e(TAG, "setting language error");
					return false;
				}
			}
		}

		// No label matched, so the locale already in the configuration is reapplied and also made
		// the JVM default, which getLanguageCode later reads.
		Locale locale = resources.getConfiguration().locale;
		Locale.setDefault(locale);
		configuration.locale = locale;
		try {
			resources.updateConfiguration(configuration, metrics);
			return true;
		} catch (Exception e) {
			Log.e(TAG, "setting language error");
			return false;
		}

	}

	/**
	 * For the Auto choice this returns the locale that init built from the default locale; for a
	 * matched label it returns that constant's locale.
	 */
	public final Locale resolveLocale(String lang, Locale currentLocale) {
		Language l = resolveLanguage(lang, currentLocale);
		return l.locale;
	}

	private Language resolveLanguage(String lang, Locale currentLocale) {
		Language.init(context);
		Language[] languages = Language.values();
		for (Language l : languages) {
			if (l.name.equals(lang)) {
				return l;
			}

		}

		// If none of the predefined setting for in-app language are set by user
		// then fall back to the given locale.
		if (currentLocale.getLanguage().equals(Locale.TAIWAN.getLanguage()) 
				&& currentLocale.getCountry().equals(Locale.TAIWAN.getCountry())) {
			return Language.Traditional_Chinese;
		} else if (currentLocale.getLanguage().equals(Locale.CHINESE.getLanguage()) 
				|| currentLocale.getDisplayLanguage().equals(context.getResources().getString(R.string.language_chinese))) {
			return Language.Simplified_Chinese;
		} else if (currentLocale.getLanguage().equals("es") && !currentLocale.getCountry().isEmpty()) {
			return Language.Spanish;
		} else if (currentLocale.getLanguage().equals("ru") && currentLocale.getCountry().equals("RU")) {
			return Language.Russian;
		} else if (currentLocale.getLanguage().equals("pt") && (currentLocale.getCountry().equals("BR") || currentLocale.getCountry().equals("PT"))) {
			return Language.Portuguese;
		} else if (currentLocale.getDisplayLanguage().equals(Locale.ENGLISH) || currentLocale.getDisplayLanguage().equals(Locale.CANADA)
				|| currentLocale.getDisplayLanguage().equals(Locale.UK) || currentLocale.getDisplayLanguage().equals(Locale.US)
				|| currentLocale.getDisplayLanguage().startsWith("en_")) {
			return Language.English;
		} else { // It is at this point that English could be returned as the
					// default.
			return Language.English;
		}
	}

	public final boolean isChineseLanguage(String lang, Locale currentLocale) {
		// resolveLanguage runs twice, so Language.init runs twice and rewrites every constant's
		// name each time.
		return (resolveLanguage(lang, currentLocale) == Language.Simplified_Chinese 
				|| resolveLanguage(lang, currentLocale) == Language.Traditional_Chinese);
	}

	public static String getLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	/*
	 * Get the currently available memory of the device in megabytes
	 */

	public final int getAvailableMemory() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is in bytes; dividing by 1048576 gives whole mebibytes, e.g. 2147483648 bytes
		// gives 2048.
		return (int) (mi.availMem / 1048576L);
	}

	/*
	 * Get the navigation bar height
	 */

	public final int getNavigationBarHeight() {
		Resources resources = context.getResources();
		// getIdentifier returns 0 when the framework has no such dimen, so the height is reported
		// as 0 rather than failing.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/*
	 * A single entry in channelList must equal channel; a '|'-separated list
	 * must contain ApiConstants.CHANNEL
	 */
	public static boolean matchesFilter(String channelList, String channel) {
		boolean match = false;
		// A null or empty list never matches, whatever channel is.
		if (channelList == null || TextUtils.isEmpty(channelList)) {
			match = false;
		} else {
			if (channelList.contains("|")) {
				match = false;
				// split takes a regex, so the pipe is escaped; "a|b" gives ["a", "b"].
				String[] channels = channelList.split("\\|");
				for (String ch : channels) {
					if (ch.equals(ApiConstants.CHANNEL)) {
						match = true;
						break;
					}
				}
			} else {
				// If the list contains only one channel and it equals channel,
				// then match - true.
				match = channelList.equals(channel);
			}
		}
		return match;
	}

	// In-app language choices with their label resource and locale
	public enum Language {

		/**
		 * Auto starts with a null locale; init replaces it with the default locale's language and
		 * country.
		 */
		Auto(R.string.language_auto, null),
		English(R.string.lang_english, Locale.ENGLISH),
		Traditional_Chinese(R.string.lang_traditional_chinese, Locale.TRADITIONAL_CHINESE),
		Simplified_Chinese(R.string.lang_simplified_chinese, Locale.SIMPLIFIED_CHINESE),
		Russian(R.string.lang_russian, new Locale("ru", "RU")),
		Spanish(R.string.lang_spanish, new Locale("es", "ES")),
		Portuguese(R.string.lang_portuguese, new Locale("pt", "BR"));

		private Language(int labelResId, Locale locale) {
			this.labelResId = labelResId;
			this.locale = locale;
		}

		/**
		 * Public and mutable on shared enum constants: holds the localized label after init, and
		 * is "" before that.
		 */
		public String name = "";
		private int labelResId;
		public Locale locale;

		/**
		 * Rerunning after a language change refreshes every label and rebuilds Auto from the
		 * current default locale.
		 */
		public static void init(Context c) {
			Language[] languages = Language.values();
			for (Language l : languages) {
				l.name = c.getString(l.labelResId);
			}

			final String absoluteOwnerLanguageCode = Locale.getDefault().getLanguage();
			final String absoluteOwnerCountryCode = Locale.getDefault().getCountry();
			Auto.locale = new Locale(absoluteOwnerLanguageCode, absoluteOwnerCountryCode);
		}
	}

}
