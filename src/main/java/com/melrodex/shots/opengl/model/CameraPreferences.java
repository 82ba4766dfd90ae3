package com.melrodex.shots.opengl.model;

import android.content.Context;

/**
 * Private preferences file holding the orientation saved for each shot. Every key reads as 0 until
 * it is written.
 */
public final class CameraPreferences extends org.androidannotations.a.b.f {

  public CameraPreferences(Context context) {
    super(context.getSharedPreferences(
        "CameraPreferences", Context.MODE_PRIVATE));
  }

  public final org.androidannotations.a.b.c allShotOrientation() {
    return a("allShotOrientation", 0);
  }

  public final org.androidannotations.a.b.c firstShotOrientation() {
    return a("firstShotOrientation", 0);
  }

  public final org.androidannotations.a.b.c secondShotOrientation() {
    return a("secondShotOrientation", 0);
  }
}
