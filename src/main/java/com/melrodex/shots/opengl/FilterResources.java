/*
 * Static table of camera filters: the asset image and mask for each index, their display names,
 * and device checks that switch features on. Lookups pass their index through wrapIndex, so
 * callers can step past either end and cycle around. On devices whose total RAM is not above the
 * threshold, the table shrinks to the single normal filter, and setFilterNames shrinks the names
 * the same way. setFilterNames must run before getFilterName, getFilterPath or indexOfFilter,
 * which read the names array.
 */
package com.melrodex.shots.opengl;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.opengl.render3.MediaHelper;

import java.io.IOException;

public final class FilterResources
{
	private static String[] filterNames;
	public static final boolean HAS_LARGE_MEMORY = DeviceUtils.getTotalRam() > 262144L;
	/**
	 * GL filters need large memory plus either API 18, or API 16 with an AVC encoder reported by
	 * MediaHelper.
	 */
	public static final boolean USE_GL_FILTERS = (HAS_LARGE_MEMORY) && ((isSdkAtLeast(18)) || (isSdkAtLeast(16) && (MediaHelper.hasAvcEncoder())));

	/**
	 * The camcorder and masks additionally need API 18.
	 */
	public static final boolean USE_CAMCORDER = (USE_GL_FILTERS) && (isSdkAtLeast(18));
	public static final boolean USE_MASKS = (USE_GL_FILTERS) && (isSdkAtLeast(18));
	/**
	 * Without large memory only one filter is loaded, so a filter swipe ends on it or off it.
	 */
	public static final boolean COMPRESSED = !HAS_LARGE_MEMORY;
	private static final String[] filterAssetPaths;
	private static final String[] maskAssetPaths;
	public static final int FILTER_COUNT;

	static
	{
		// Twelve entries with large memory. Index 1 has no image, so isNormalFilter is true only
		// there, and its name is the Camcorder entry from setFilterNames.
		filterAssetPaths = HAS_LARGE_MEMORY ? new String[] { "filters/camera_filter_normal.png", null, "filters/camera_filter_joy.png", "filters/camera_filter_roya.png", "filters/camera_filter_paula.png", "filters/camera_filter_power.png", "filters/camera_filter_mallette.png", "filters/camera_filter_sinclair.png", "filters/camera_filter_maria.png", "filters/camera_filter_monir.png", "filters/camera_filter_ingrid.png", "filters/camera_filter_elizabeth.png" }
				: new String[] { "filters/camera_filter_normal.png" };

		// Same length as filterAssetPaths, since both are read with the same wrapped index. Only
		// the last two filters, indices 10 and 11, have masks.
		maskAssetPaths = HAS_LARGE_MEMORY ? new String[] { null, null, null, null, null, null, null, null, null, null, "filters/camera_filter_ingrid_mask.png", "filters/camera_filter_elizabeth_mask.png" }
				: new String[] { null };

		// Every wrapIndex result is below this, so all three arrays can be read with it.
		FILTER_COUNT = filterAssetPaths.length;
	}

	private static boolean isSdkAtLeast(int apiLevel)
	{
		return Build.VERSION.SDK_INT >= apiLevel;
	}

	public static void setFilterNames(String[] filterNamesBack)
	{
		if (HAS_LARGE_MEMORY) {
			// The camcorder entry is inserted right after the first filter
			filterNames = new String[1 + filterNamesBack.length];
			filterNames[0] = filterNamesBack[0];
			filterNames[1] = "Camcorder";

			for (int i = 1; i < filterNamesBack.length; ++i) {
				filterNames[1 + i] = filterNamesBack[i];
			}
		}
		else {
			filterNames = new String[] { filterNamesBack[0] };
		}
	}

	public static String getFilterName(int filterIndex)
	{
		int wrappedIndex = wrapIndex(filterIndex);
		// Lowercased, unlike getFilterPath, which returns the same name in its original case.
		return filterNames[wrappedIndex].toLowerCase();
	}

	public static int wrapIndex(int filterIndex) {
		// Java's % keeps the sign of the dividend, so negatives are shifted up. With 12 filters,
		// -1 gives -1 + 12 = 11, and 13 gives 1.
		int wrappedIndex = filterIndex % filterAssetPaths.length;

		if (wrappedIndex < 0)
		{
			wrappedIndex += filterAssetPaths.length;
		}
		return wrappedIndex;
	}

	public static boolean isNormalFilter(int filterIndex)
	{
		int wrappedIndex = wrapIndex(filterIndex);
		return filterAssetPaths[wrappedIndex] == null;
	}

	public static Bitmap loadFilterBitmap(Context context, int filterIndex)
	{
		int wrappedIndex = wrapIndex(filterIndex);
		Bitmap result=null;
		// An index with no image, the camcorder slot, returns null without touching assets.
		if (filterAssetPaths[wrappedIndex] != null) {
			result = loadAsset(context, filterAssetPaths[wrappedIndex]);
		}
		return result;
	}

	public static Bitmap loadMaskBitmap(Context context, int filterIndex)
	{
		int wrappedIndex = wrapIndex(filterIndex);
		Bitmap result=null;
		if (maskAssetPaths[wrappedIndex] != null) {
			result = loadAsset(context, maskAssetPaths[wrappedIndex]);
		}
		return result;
	}

	public static String getFilterPath(int filterIndex)
	{
		int wrappedIndex = wrapIndex(filterIndex);
		return filterNames[wrappedIndex];
	}

	/**
	 * Not wrapped, and the comparison ignores case. Returns the position in the names array, which
	 * equals the filter index, or -1 when nothing matches.
	 */
	public static int indexOfFilter(String filter){
		int filterIndex=-1;
		for(int index=0;index<filterNames.length;index++){
			if(filterNames[index].equalsIgnoreCase(filter)){
				filterIndex=index;
				break;
			}
		}
        return filterIndex;

	}

	/**
	 * BitmapCache and FilterTextureCache check this before asking for a mask.
	 */
	public static boolean hasMask(int filterIndex) {
		return maskAssetPaths[wrapIndex(filterIndex)] != null;
	}

	private static Bitmap loadAsset(Context context, String assetPath) {
		AssetManager assetManager = context.getAssets();
		Bitmap bitmapResult = null;
		try {
            bitmapResult=BitmapFactory.decodeStream(assetManager.open(assetPath));
		} catch (IOException ignored) {
			// a missing asset yields no bitmap
		}
        return bitmapResult;
	}
}
