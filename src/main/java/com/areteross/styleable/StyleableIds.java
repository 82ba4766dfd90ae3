/*
 * Holds one attribute array taken from the generated resources, so views can index it with
 * TypedArray in the listed order.
 */
package com.areteross.styleable;

import com.shots.android.R;

/**
 * Attribute sets that custom views read from layout XML, in the index order they read them.
 */
public final class StyleableIds {

    /** ring colour, ring background colour, ring width: the attributes of CircleRefreshLayout. */
    public static final int[] secondAttrs = R.styleable.CircleRefreshLayout;

    private StyleableIds() {
    }
}
