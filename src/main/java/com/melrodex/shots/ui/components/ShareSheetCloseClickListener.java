package com.melrodex.shots.ui.components;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to ShareSheet.onCloseClick. The ViewBinder argument is ignored.
 */
final class ShareSheetCloseClickListener extends DebouncingOnClickListener {
    private ShareSheet sheet;

    ShareSheetCloseClickListener(ShareSheet$$ViewBinder o, ShareSheet s) {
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
        sheet.onCloseClick();
    }

}
