/*
 * A SeekBar whose progress bar and thumb are tinted white with SRC_IN. That mode keeps each
 * drawable's shape and alpha but replaces its colour. Every constructor tints the progress
 * drawable, and setThumb tints each new thumb after handing it to the superclass.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class WhiteSeekBar extends SeekBar {

	/**
	 * True when assertions are off for this class. In that case the null check below is skipped.
	 */
	private static boolean assertionsDisabled = !WhiteSeekBar.class
			.desiredAssertionStatus();

	public WhiteSeekBar(Context context) {
		super(context);
		tintProgressDrawable();
	}

	public WhiteSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tintProgressDrawable();
	}

	public WhiteSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		tintProgressDrawable();
	}

	private void tintProgressDrawable() {
		Drawable d = getProgressDrawable();
		if (!assertionsDisabled && d == null)
			throw new AssertionError();
		d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
	}

	public void setThumb(Drawable d) {
		super.setThumb(d);
		d.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
	}
}
