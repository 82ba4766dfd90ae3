package com.areteross.styleable;

import com.shots.android.R;

/**
 * Attribute sets read by the app's custom views; secondAttrs is CircleRefreshLayout's ring colour,
 * ring background colour and ring width, in that order.
 */
public final class StyleableIds {
    public static final int[] secondAttrs = {R.attr.ringColor, R.attr.ringBackgroundColor, R.attr.ringWidth};

    private StyleableIds() {
    }
}
