/*
 * A Picasso transformation that cuts the centred square from the source and paints it as an
 * anti-aliased circle on a new bitmap, recycling the inputs; key names the result in Picasso's
 * cache.
 */
package com.melrodex.shots.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops an avatar to a circle from the centre square of the source; keyed by the image's url.
 */
public final class AvatarTransform implements Transformation {

    private final String key;

    public AvatarTransform(final String key) {
        this.key = "avatar".concat(String.valueOf(key));
    }

    @Override
    public final Bitmap transform(final Bitmap source) {
        final int size = Math.min(source.getWidth(), source.getHeight());
        // For a 400 by 300 source, size is 300 and the square starts at x 50, y 0.
        final Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        final Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        final float radius = size / 2f;
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        // createBitmap may return the source itself when the square is the whole bitmap, so only a
        // distinct copy is recycled here; both are recycled only after drawing, since the shader
        // reads the square.
        if (square != source) {
            square.recycle();
        }
        source.recycle();
        return output;
    }

    @Override
    public final String key() {
        return key;
    }
}
