/*
 * BooleanCallback for the buddy search screen whose execute always returns false and does nothing
 * else.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.ui.components.BooleanCallback;

final class SearchBackHandler implements BooleanCallback {
    private BuddySearchView searchView;

    SearchBackHandler(BuddySearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean execute() {
        return false;
    }
}
