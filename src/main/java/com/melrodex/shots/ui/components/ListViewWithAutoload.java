/*
 * ListView that adds a progress footer, inflated from l_progress_footer, as soon as it is built.
 * The footer starts hidden (GONE).
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.shots.android.R;

public class ListViewWithAutoload extends ListView {
    private final View footerView;

    /**
     * The style argument is dropped; construction goes through the two-argument constructor so the
     * footer is added on every path.
     */
    public ListViewWithAutoload(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public ListViewWithAutoload(Context context) {
        this(context, null);
    }

    public ListViewWithAutoload(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; addFooterView below gives it its place in the list.
        footerView = inflater.inflate(R.layout.l_progress_footer, null, false);
        assert (footerView != null);
        footerView.setVisibility(View.GONE);
        addFooterView(footerView);
        android.support.v4.d.a_2.a(context, this, false);
    }
}
