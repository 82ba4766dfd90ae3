/*
 * Handles a back press for the country code picker: when the picker's search is visible it hides
 * it and returns true, otherwise it returns false and changes nothing.
 */
package com.melrodex.shots.signup;

import com.melrodex.shots.ui.components.BooleanCallback;

final class BackPressHandler implements BooleanCallback {
    private CountryCodePickerActivity activity;

    BackPressHandler(CountryCodePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean execute() {
        if (!this.activity.searchVisible) {
            return false;
        }
        CountryCodePickerActivity.hideSearch(this.activity);
        return true;
    }
}
