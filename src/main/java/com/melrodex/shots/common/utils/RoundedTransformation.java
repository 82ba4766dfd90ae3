/*
 * A Picasso transformation that clips a bitmap into an anti-aliased rounded rectangle with the
 * given corner radius in pixels. It draws the source through a clamped BitmapShader onto a new
 * ARGB_8888 bitmap of the same size, so the corners stay transparent.
 */
package com.melrodex.shots.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class RoundedTransformation implements Transformation {

    private final int radius;
    private final int margin;

    public RoundedTransformation(final int radius, final int margin) {
        this.radius = radius;
        this.margin = 0;
        new StringBuilder("a").append(radius).append("b0");
    }

    @Override
    public final Bitmap transform(final Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

        // Picasso checks that the source was recycled whenever a different bitmap is returned.
        if (source != output) {
            source.recycle();
        }

        return output;
    }

    @Override
    public final String key() {
        // The key includes the radius and margin, so results made with one radius are not served
        // for another.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }

}
