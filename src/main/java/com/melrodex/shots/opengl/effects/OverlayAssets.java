/*
 * Supplies bitmaps to the GL effects from one shared instance: noise textures and a width-matched
 * watermark read from app assets, and a two-line time and date label drawn with the typeface from
 * Fonts.applyVcrFont. init must run before any other method, because every loader reads the stored
 * context and renderTimestamp reads the text size set there.
 */
package com.melrodex.shots.opengl.effects;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.DateFormat;
import android.util.TypedValue;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class OverlayAssets {
    private static OverlayAssets instance = new OverlayAssets();
    
    private Context context;
    private int textSize;
    
    public static OverlayAssets getInstance() {
        return instance;
    }
    
    public final void init(Context context) {
        this.context = context.getApplicationContext();
        // 15 sp is converted with the display's scaled density, so a scale of 2.0 gives 30 px; the
        // int cast drops any fraction.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
    }
    
    public final Bitmap getBottomNoise() {
        return loadBitmap(context, "static_noise_bottom.png"); 
    }
    
    public final Bitmap getGrainNoise() {
        return loadBitmap(context, "grain_noise.png");
    }
    
    public final Bitmap renderTimestamp(Date date) {
        Paint textPaint = new Paint();
        textPaint.setColor(Color.rgb(0xff, 0xff, 0xff));
        textPaint.setTextSize(textSize);
        
        Rect timeTextBounds = new Rect();
        Rect dateTextBounds = new Rect();
        
        // Locale.US is used only when the default country is the US and Locale.ENGLISH otherwise,
        // so month names and AM/PM come out in English either way.
        final Locale locale = Locale.getDefault().getCountry().equals(Locale.US.getCountry()) ? Locale.US : Locale.ENGLISH;
        // The 12-hour form puts the AM/PM marker first, two spaces before the hour.
        final String timeFormat = DateFormat.is24HourFormat(context) ? "HH:mm" : "aa  hh:mm";
        final String timeText = new SimpleDateFormat(timeFormat, locale).format(date);
        final String dateText = new SimpleDateFormat("MMM.dd yyyy", locale).format(date).toUpperCase();
        // Waits on the Fonts latch, so this blocks until Fonts.loadFonts has run.
        Fonts.applyVcrFont(textPaint);
        
        final int pad = 25;
        
        textPaint.getTextBounds(timeText, 0, timeText.length(), timeTextBounds);
        textPaint.getTextBounds(dateText, 0, dateText.length(), dateTextBounds);

        final Bitmap watermarkBitmap = Bitmap.createBitmap(Math.max(timeTextBounds.width(), dateTextBounds.width()) + pad, timeTextBounds.height() + dateTextBounds.height() + 8, Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(watermarkBitmap);
        c.drawText(timeText, 0, watermarkBitmap.getHeight() / 2, textPaint);
        c.drawText(dateText, 0, watermarkBitmap.getHeight() / 2 + timeTextBounds.height() + 4, textPaint);
        return watermarkBitmap;
    }
    
    public final Bitmap getWatermark(int photoWidth) {
        final int size = nearestWatermarkSize(photoWidth);
        return loadBitmap(context, "watermark/watermark_" + size + ".png");
    }

    /**
     * Picks the listed width closest to photoWidth. The strict < keeps the earlier, smaller size
     * on a tie, so 860, which is 220 from both 640 and 1080, gives 640.
     */
    private static int nearestWatermarkSize(int photoWidth) {
        final int[] WATERMARK_SIZES = {480, 640, 1080, 2280};
        int diff = Integer.MAX_VALUE;
        int size = WATERMARK_SIZES[0];
        for (int i = 0; i < WATERMARK_SIZES.length; i++) {
            final int newDiff = Math.abs(WATERMARK_SIZES[i] - photoWidth);
            if (newDiff < diff) {
                diff = newDiff;
                size = WATERMARK_SIZES[i];
            }
        }
        return size;
    }
    
    /**
     * Returns null when the asset cannot be opened, so callers see null, not an exception.
     */
    private static Bitmap loadBitmap(Context context, String fileName) {
        final AssetManager assets = context.getAssets();
        try {
            return BitmapFactory.decodeStream(assets.open(fileName));
        } catch (IOException e) {
            return null;
        }
    }
}
