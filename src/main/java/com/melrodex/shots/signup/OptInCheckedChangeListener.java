/*
 * Keeps the form's optIn flag in step with the checkbox, so setupFieldListeners can set the box
 * back to the last choice.
 */
package com.melrodex.shots.signup;

import android.widget.CompoundButton;

final class OptInCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    private SignupForm activity;
    OptInCheckedChangeListener(SignupForm activity) { this.activity = activity; }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.optIn = isChecked;
    }
}
