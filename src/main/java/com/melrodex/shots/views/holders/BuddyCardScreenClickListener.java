/*
 * On click, tags a fixed screen with a flow event and posts it on the event bus to be attached.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.events.AttachScreenEvent;

import de.greenrobot.event.EventBus;

final class BuddyCardScreenClickListener implements View.OnClickListener {
    private Screen screen;
    private FlowEvent action;

    BuddyCardScreenClickListener(BuddyCardViewHolder holder, Screen screen, FlowEvent action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The same Screen object is reused on every click, so its flow is overwritten each time
        // before posting.
        screen.flow = action;
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
