package com.melrodex.shots.ui.components;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Refuses every action mode, so no text selection menu such as cut, copy or paste appears.
 */
final class NoMenuActionModeCallback implements ActionMode.Callback {
    private NoMenuActionModeCallback(NoMenuEditText o) {
        NoMenuEditText.class.getSimpleName();
    }

    /**
     * The byte argument is ignored.
     */
    NoMenuActionModeCallback(NoMenuEditText o, byte b) {
        this(o);
    }

    /**
     * Called when action mode is first created. The menu supplied will be used to
     * generate action buttons for the action mode.
     *
     * @param mode ActionMode being created
     * @param menu Menu used to populate action buttons
     * @return true if the action mode should be created, false if entering this mode
     * should be aborted.
     */
    @Override
    public final boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        // Returning false aborts the action mode before it is shown.
        return false;
    }

    /**
     * Called to refresh an action mode's action menu whenever it is invalidated.
     *
     * @param mode ActionMode being prepared
     * @param menu Menu used to populate action buttons
     * @return true if the menu or action mode was updated, false otherwise.
     */
    @Override
    public final boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        // Never reached with a live mode, since creation always fails.
        return false;
    }

    /**
     * Called to report a user click on an action button.
     *
     * @param mode The current ActionMode
     * @param item The item that was clicked
     * @return true if this callback handled the event, false if the standard MenuItem
     * invocation should continue.
     */
    @Override
    public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        return false;
    }

    /**
     * Called when an action mode is about to be exited and destroyed.
     *
     * @param mode The current ActionMode being destroyed
     */
    @Override
    public final void onDestroyActionMode(final ActionMode mode) {}

}
