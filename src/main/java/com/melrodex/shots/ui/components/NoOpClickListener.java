package com.melrodex.shots.ui.components;

import android.view.View;

/**
 * Click listener that ignores every click; its BottomMenu constructor argument isn't stored.
 */
final class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(final BottomMenu bottomMenu) {
    }

    @Override
    public final void onClick(final View view) {
    }
}
