/*
 * Text watcher that reruns the buddy search on each change to the field, using the full current
 * text.
 */
package com.melrodex.shots.views;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    private BuddySearchView searchView;

    SearchTextWatcher(BuddySearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count) {
        // TextUtils.isEmpty is true for null as well as an empty text, so clearing the field
        // resets the search instead of searching for an empty string.
        if (TextUtils.isEmpty(seq)) {
            searchView.clearSearch();
        } else {
            // Example: typing "ann" calls search three times, with "a", "an" and "ann".
            searchView.search(seq.toString());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
