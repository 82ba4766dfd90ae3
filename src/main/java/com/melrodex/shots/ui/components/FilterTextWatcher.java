/*
 * Text watcher bound to one AutoCompleteToolbar; after every edit it sets the toolbar's
 * clearButton visibility from the new text length.
 */
package com.melrodex.shots.ui.components;

import android.text.Editable;
import android.view.View;

/**
 * Shows the toolbar's clear button only while the search field holds text.
 */
final class FilterTextWatcher extends BaseTextWatcher {
    private AutoCompleteToolbar toolbar;

    FilterTextWatcher(AutoCompleteToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // INVISIBLE, not GONE, keeps the button's layout space.
        toolbar.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
