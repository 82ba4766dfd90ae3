// Stand-in for the emojicon library (not served by any registry): its auto-complete text view.
// The code names it by its shrunk name b; the library's own name for it is not known.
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
