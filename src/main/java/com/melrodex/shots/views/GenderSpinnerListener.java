/*
 * Turns a spinner pick into a gender and stores its API code on the edit-profile model through
 * setGenderLocal.
 */
package com.melrodex.shots.views;

import android.view.View;
import android.widget.AdapterView;

import com.melrodex.shots.settings.Gender;

final class GenderSpinnerListener implements AdapterView.OnItemSelectedListener {

    private EditProfileView profileView;
    private String[] genders;

    GenderSpinnerListener(EditProfileView profileView, String[] genders) {
        this.profileView = profileView;
        this.genders = genders;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the genders array given to the constructor, so that array must match
        // the spinner's item order; Gender.byName resolves the label with the view's resources.
        profileView.model.setGenderLocal(Gender.byName(genders[position], profileView.getResources()).getApiCode());
    }

    /**
     * With nothing selected, the last gender set on the model is kept.
     */
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
