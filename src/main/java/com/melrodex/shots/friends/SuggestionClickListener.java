/*
 * A dialog click handler that copies the chosen suggestion into the activity's username field.
 */
package com.melrodex.shots.friends;

import android.content.DialogInterface;

import java.util.ArrayList;

final class SuggestionClickListener implements DialogInterface.OnClickListener {

    private TwitterLoginActivity activity;

    private ArrayList suggestions;

    SuggestionClickListener(TwitterLoginActivity activity, ArrayList suggestions) {
        this.activity = activity;
        this.suggestions = suggestions;
    }

    @Override public final void onClick(DialogInterface dialog, int where) {
        // The dialog's item index picks the suggestion directly, so the list order must match the
        // dialog's items; setText also fires any text watcher on the field, such as
        // UsernameTextWatcher.
        activity.usernameInput.setText((CharSequence) suggestions.get(where));
    }
}
