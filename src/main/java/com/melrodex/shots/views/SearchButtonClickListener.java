/*
 * Click handler for the search button that opens the soft keyboard through
 * BuddySearchView.showKeyboard.
 */
package com.melrodex.shots.views;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
    private BuddySearchView searchView;

    SearchButtonClickListener(BuddySearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View v) {
        searchView.showKeyboard();
    }
}
