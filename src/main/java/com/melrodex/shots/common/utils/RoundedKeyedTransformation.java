/*
 * A Picasso transformation that clips a bitmap into an anti-aliased rounded rectangle of the given
 * corner radius, drawing onto a new ARGB_8888 bitmap of the same size with transparent corners.
 * Its cache key is "rounded" followed by the caller's key.
 */
package com.melrodex.shots.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class RoundedKeyedTransformation implements Transformation {

  private final int radius;
  private final int margin;
  private final String key;

  public RoundedKeyedTransformation(final int radius, final int margin, String key) {
    this.radius = radius;
    this.margin = 0;
    // Example: the key "abc" is stored as "roundedabc".
    this.key = "rounded".concat(key);
  }

  @Override
  public final Bitmap transform(final Bitmap source) {
    final Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP));

    Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight()
                         - margin), radius, radius, paint);

    // Picasso requires a transformation that returns a new bitmap to recycle the source.
    if (source != output) {
      source.recycle();
    }

    return output;
  }

  @Override
  public final String key() {
    return key == null ? "rounded" : key;
  }

}
