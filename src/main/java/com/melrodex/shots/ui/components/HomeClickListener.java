package com.melrodex.shots.ui.components;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends debounced taps on the bound view to BottomMenu.onHomeClick through the Butter Knife base
 * class; only the menu is kept.
 */
final class HomeClickListener extends DebouncingOnClickListener {
    private BottomMenu menu;

    HomeClickListener(final BottomMenu$$ViewBinder binder, final BottomMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void doClick(final View view) {
        this.menu.onHomeClick();
    }
}
