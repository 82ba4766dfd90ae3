/*
 * Item-click listener bound to one AutoCompleteToolbar; any suggestion click calls the toolbar's
 * clearText.
 */
package com.melrodex.shots.ui.components;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked suggestion ends the search: the field is cleared, the list closed and the keyboard
 * hidden.
 */
final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    private AutoCompleteToolbar toolbar;

    SuggestionClickListener(AutoCompleteToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id go unused, so every row leads to the same call.
        toolbar.clearText();
    }
}
