/*
 * Click listener that forwards every click to the toolbar activity's onBackPressed, so the view
 * acts like the system back key.
 */
package com.melrodex.shots;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private ToolbarActivity activity;

    BackClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
