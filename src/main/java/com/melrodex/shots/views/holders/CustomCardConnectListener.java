/*
 * Posts a ConnectContactsEvent on the default event bus for each click, leaving the connection
 * work to its subscribers.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.events.ConnectContactsEvent;

import de.greenrobot.event.EventBus;

final class CustomCardConnectListener implements View.OnClickListener {
    CustomCardConnectListener(CustomCardViewHolder holder) {
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new ConnectContactsEvent());
    }
}
