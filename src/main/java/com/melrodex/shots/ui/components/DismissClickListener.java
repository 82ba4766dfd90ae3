package com.melrodex.shots.ui.components;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private WarningDialog owner;

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(final View v) {
        // The callback is optional and always runs before owner.dismiss().
        if (owner.callback != null) {
            owner.callback.execute();
        }
        owner.dismiss();
    }

    DismissClickListener(WarningDialog dialog) {
        owner = dialog;
    }
}
