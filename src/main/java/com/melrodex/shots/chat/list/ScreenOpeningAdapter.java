/*
 * Makes each row of the user list open a chat when tapped. getView sets a new click listener every
 * time, because a recycled view may now show a different position. openChat builds a Screen from
 * the constant 6, the buddy's username and id, and posts it on the default EventBus.
 */
package com.melrodex.shots.chat.list;

import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.Screen;
import com.melrodex.shots.adapter.UserListAdapter;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EBean;

@EBean
public class ScreenOpeningAdapter extends UserListAdapter {

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        assert view != null;
        view.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }

    protected void openChat(final BuddyWrapper buddy) {
        final Screen screen = new Screen(6, buddy.getUsername(), buddy.getId());
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
