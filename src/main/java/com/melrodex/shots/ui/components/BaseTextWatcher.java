/*
 * Subclasses implement only afterTextChanged; the two empty callbacks here mean nothing happens
 * before or during an edit.
 */
package com.melrodex.shots.ui.components;

import android.text.TextWatcher;

/**
 * TextWatcher whose before and on change calls do nothing, for watchers that act after a change.
 */
public abstract class BaseTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
