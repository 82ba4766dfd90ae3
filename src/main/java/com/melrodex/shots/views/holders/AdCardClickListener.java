/*
 * Click listener that ignores which view was tapped and passes its stored holder to the static
 * AdCardViewHolder.openAdvertiserProfile.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class AdCardClickListener implements View.OnClickListener {

    private AdCardViewHolder mHolder;

    AdCardClickListener(AdCardViewHolder holder) {
        mHolder = holder;
    }

    @Override
    public final void onClick(View v) {
        AdCardViewHolder.openAdvertiserProfile(mHolder);
    }
}
