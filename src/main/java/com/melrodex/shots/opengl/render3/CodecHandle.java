/*
 * Bundles a MediaCodec with the color-format array chosen for it, so callers receive both from one
 * lookup through read-only getters.
 */
package com.melrodex.shots.opengl.render3;

import android.media.MediaCodec;

public final class CodecHandle {
  private MediaCodec codec;
  private int[] colorFormats;

  CodecHandle(MediaCodec codec, int[] colorFormats, final String codecName) {
    this.codec = codec;
    this.colorFormats = colorFormats;
  }

  public final MediaCodec getCodec() {
    return codec;
  }

  public final int[] getColorFormats() {
    return colorFormats;
  }
}
