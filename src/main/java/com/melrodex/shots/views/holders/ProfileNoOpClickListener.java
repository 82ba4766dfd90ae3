/*
 * A click listener whose onClick does nothing; the holder argument is not stored.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class ProfileNoOpClickListener implements View.OnClickListener {

    ProfileNoOpClickListener(ProfileCardViewHolder holder) {

    }

    @Override
    public void onClick(View v) {

    }
}
