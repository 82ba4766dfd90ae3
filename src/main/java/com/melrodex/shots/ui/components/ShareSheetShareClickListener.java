package com.melrodex.shots.ui.components;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to ShareSheet.onShareClick. The ViewBinder argument is ignored.
 */
final class ShareSheetShareClickListener extends DebouncingOnClickListener {
    private ShareSheet sheet;

    ShareSheetShareClickListener(ShareSheet$$ViewBinder o, ShareSheet s) {
        super();
        sheet = s;
    }

    /**
     * Implement to handle clicks.
     *
     * @param p0 The view that was clicked.
     */
    @Override
    public final void doClick(final View p0) {
        sheet.onShareClick();
    }

}
