/*
 * Stand-in for the emojicon library's auto-complete text view (kept under its shrunk name b,
 * which the app's caption field extends; not served by any registry). The platform draws the
 * emoji, so it is a plain AutoCompleteTextView.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class b extends AutoCompleteTextView {

    public b(Context context) {
        super(context);
    }

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public b(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
