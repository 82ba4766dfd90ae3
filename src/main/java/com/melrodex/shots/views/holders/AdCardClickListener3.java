/*
 * Turns a click on an ad card into an event posted on the default event bus.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.events.AdActionStartedEvent;

import de.greenrobot.event.EventBus;

final class AdCardClickListener3 implements View.OnClickListener {
    private AdCardViewHolder holder;

    AdCardClickListener3(AdCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The ad and source tag are read from the holder at click time, not when the listener is
        // built.
        EventBus.getDefault().post(new AdActionStartedEvent(1, holder.ad, holder.sourceTag));
    }
}
