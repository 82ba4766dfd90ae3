/*
 * Sends a click to the static AdCardViewHolder.openAdvertiserProfile, passing the holder this
 * listener was built with.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class AdCardClickListener2 implements View.OnClickListener {

    private AdCardViewHolder holder;

    AdCardClickListener2(AdCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AdCardViewHolder.openAdvertiserProfile(holder);
    }
}
