/*
 * EditText with text suggestions turned off and no text-selection menu or long-press actions.
 * Every constructor calls disableSelectionMenu, so each way of building the view gets the same
 * behaviour.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class NoMenuEditText extends EditText {
    public NoMenuEditText(Context context) {
        super(context);

        disableSelectionMenu();
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        disableSelectionMenu();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        disableSelectionMenu();
    }

    // Turns off text suggestions
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * Installs a callback that rejects the selection action mode, and turns off long-click, which
     * is the usual way selection starts.
     */
    private void disableSelectionMenu() {
        setCustomSelectionActionModeCallback(new NoMenuActionModeCallback());
        setLongClickable(false);
    }

    /**
     * Returning false from onCreateActionMode stops the action mode from starting, so no
     * copy/paste bar appears. The other callbacks do nothing.
     */
    private class NoMenuActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

    }
}
