/*
 * Holds two asset typefaces in one shared instance behind a one-count latch. loadFonts fills both
 * fields and then counts the latch down. Each apply method first waits on that latch, so callers
 * on other threads read the typefaces only after loading has finished.
 */
package com.melrodex.shots.opengl.effects;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.melrodex.shots.MiscUtils;

import java.util.concurrent.CountDownLatch;

public final class Fonts {

    private static Fonts instance = new Fonts();

    private CountDownLatch loaded;
    private Typeface comicFont;
    private Typeface vcrFont;

    public Fonts() {
        loaded = new CountDownLatch(1);
    }

    public static void loadFonts(Context context) {
        instance.vcrFont = Typeface.createFromAsset(context.getAssets(), "VCR_OSD_MONO.ttf");
        instance.comicFont = Typeface.createFromAsset(context.getAssets(), "Basic Comical Regular NC.ttf");
        instance.loaded.countDown();
    }

    /**
     * Null entries in the varargs are skipped, not dereferenced.
     */
    public static void applyComicFont(TextView... textViews) {
        MiscUtils.awaitUninterruptibly(instance.loaded);
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = textViews[i];
            if (textView != null) {
                textView.setTypeface(instance.comicFont);
            }
        }
    }

    public static void applyVcrFont(Paint paint) {
        MiscUtils.awaitUninterruptibly(instance.loaded);
        paint.setTypeface(instance.vcrFont);
    }
}
