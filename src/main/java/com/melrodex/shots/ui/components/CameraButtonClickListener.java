package com.melrodex.shots.ui.components;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes taps on the bound view to BottomMenu.onCameraClick once the Butter Knife base class lets
 * them through its debounce; the binder argument is not kept.
 */
final class CameraButtonClickListener extends DebouncingOnClickListener {
    private BottomMenu menu;

    CameraButtonClickListener(final BottomMenu$$ViewBinder binder, final BottomMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void doClick(final View view) {
        this.menu.onCameraClick();
    }
}
