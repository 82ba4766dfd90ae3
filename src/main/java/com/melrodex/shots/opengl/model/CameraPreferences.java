/*
 * Typed access to the private SharedPreferences file "CameraPreferences". It holds the orientation
 * of each taken shot as an int that reads as 0 until written. ShotCapture writes these values when
 * shots are set and trades the first and second entries when the shots are swapped.
 */
package com.melrodex.shots.opengl.model;

import android.content.Context;

public final class CameraPreferences extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

  public CameraPreferences(Context context) {
    super(context.getSharedPreferences(
        "CameraPreferences", Context.MODE_PRIVATE));
  }

  public final org.androidannotations.api.sharedpreferences.IntPrefField allShotOrientation() {
    return intField("allShotOrientation", 0);
  }

  public final org.androidannotations.api.sharedpreferences.IntPrefField firstShotOrientation() {
    return intField("firstShotOrientation", 0);
  }

  public final org.androidannotations.api.sharedpreferences.IntPrefField secondShotOrientation() {
    return intField("secondShotOrientation", 0);
  }
}
