/*
 * Click handler that empties the buddy search field by setting its text to an empty string.
 */
package com.melrodex.shots.views;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener {
    private BuddySearchView searchView;

    SearchClearClickListener(BuddySearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        searchView.searchField.setText("");
    }
}
