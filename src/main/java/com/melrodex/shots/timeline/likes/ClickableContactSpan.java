/*
 * Draws a URLSpan as plain white text in a given typeface, and sends taps to the given listener
 * instead of the span's own URL handling.
 */
package com.melrodex.shots.timeline.likes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;

class ClickableContactSpan extends URLSpan {

    private final OnClickListener listener;
    final private Typeface typeface;

    public ClickableContactSpan(String url, OnClickListener listener, Typeface typeface) {
        super(url);
        this.listener = listener;
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first lets the three settings below replace its link colour and underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.WHITE);
        ds.setTypeface(typeface);
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }
}
