/*
 * On click, attaches a kind-5 Screen for the holder's sourceId and userId, and sets the stored
 * FlowEvent on it.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.events.AttachScreenEvent;

final class NewsCardScreenClickListener implements View.OnClickListener {

    private NewsCardViewHolder holder;
    private FlowEvent flow;

    NewsCardScreenClickListener(NewsCardViewHolder holder, FlowEvent flow) {
        this.holder = holder;
        this.flow = flow;
    }

    @Override
    public void onClick(View v) {
        // sourceId and userId are read from the holder at click time, not at construction, so they
        // follow whatever the holder currently shows.
        Screen screen = new Screen(5, holder.sourceId, holder.userId);
        screen.flow = flow;
        de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
