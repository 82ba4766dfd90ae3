/*
 * Posts an AdActionStartedEvent with code 2 and the holder's current ad to the default EventBus on
 * click, and does nothing while the holder has no ad.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.events.AdActionStartedEvent;

final class AdActionClickListener implements View.OnClickListener {

    private AdCardViewHolder holder;

    AdActionClickListener(AdCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.ad != null) {
            de.greenrobot.event.EventBus.getDefault().post(new AdActionStartedEvent(2, holder.ad));
        }
    }
}
