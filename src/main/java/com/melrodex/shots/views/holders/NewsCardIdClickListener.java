/*
 * On click, posts an AttachScreenEvent for a kind-13 Screen built from the id captured at
 * construction. A holder rebound to other data needs a new listener to send a different id.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class NewsCardIdClickListener implements View.OnClickListener {

    private long id;

    NewsCardIdClickListener(NewsCardViewHolder holder, long id) {
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        Screen screen = new Screen(13, id);
        de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
