package com.melrodex.shots.signup;

import com.melrodex.shots.ui.components.BooleanCallback;

final class BackPressHandler implements BooleanCallback {
    private CountryCodePickerActivity activity;

    BackPressHandler(CountryCodePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handle() {
        // Returns true (consumed) only while search is visible, after calling the activity's
        // accessor. Otherwise default back handling runs.
        if (!this.activity.searchVisible) {
            return false;
        }
        CountryCodePickerActivity.access$3100(this.activity);
        return true;
    }
}
