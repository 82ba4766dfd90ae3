package com.melrodex.shots.ui.components;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced taps to ShareSheet.onRootClick. The ViewBinder argument is ignored.
 */
final class ShareSheetRootClickListener extends DebouncingOnClickListener {
    private ShareSheet sheet;

    ShareSheetRootClickListener(ShareSheet$$ViewBinder o, ShareSheet s) {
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
        sheet.onRootClick();
    }

}
