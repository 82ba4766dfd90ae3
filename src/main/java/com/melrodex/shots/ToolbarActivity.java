/*
 * Base activity that adds a toolbar with a title, a secondary title, a back button, an action icon
 * and a tint view used for the status bar color. initViews dereferences titleView,
 * secondaryTitleView and backButton, so it must run only after those fields are assigned. It
 * applies the regular typeface, copies the activity title and routes back-button clicks to
 * onBackPressed.
 */
package com.melrodex.shots;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolbarActivity extends ShotsBaseActivity {


    protected ImageView actionIcon;

    public View tintView;

    public TextView secondaryTitleView;

    protected ImageView backButton;

    protected TextView titleView;

    public ToolbarActivity() {}

    public ToolbarActivity(
            boolean enableBottomMenu, boolean enableSideMenu, boolean bottomMenuDisabled) {
        super(enableBottomMenu, enableSideMenu, bottomMenuDisabled);
    }

    protected void initViews() {
        titleView.setTypeface(typefaces.regular);

        titleView.setText(getTitle());

        secondaryTitleView.setTypeface(typefaces.regular);

        backButton.setOnClickListener(new BackClickListener(this));
    }

    protected final void setStatusBarColor(int color) {
        // This is a no-op when tintView is null.
        if (tintView != null) {
            tintView.setBackgroundColor(color);
        }
    }

}
