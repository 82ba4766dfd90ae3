/*
 * Click listener bound to one AutoCompleteToolbar; on any click it reads the toolbar's
 * package-private textView field.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

/**
 * Empties the toolbar's search field; the field keeps focus so typing can go on.
 */
final class ClearTextClickListener implements View.OnClickListener {
    private AutoCompleteToolbar toolbar;

    ClearTextClickListener(AutoCompleteToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View v) {
        // Setting empty text fires the field's text watchers.
        toolbar.textView.setText("");
    }
}
