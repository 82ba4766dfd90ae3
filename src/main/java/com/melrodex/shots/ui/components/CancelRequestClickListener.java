/*
 * Click handler for the requested state. It unfollows the contact through the given flow. When the
 * button is clickable, it rebinds the button from the same wrapper, so the button can leave the
 * requested state.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;

final class CancelRequestClickListener implements View.OnClickListener {
    private ActionButton button;
    private BuddyWrapper contact;
    private FlowEvent flow;
    private android.support.v4.app.FragmentManager fragmentManager;
    private String listTag;

    CancelRequestClickListener(ActionButton button, BuddyWrapper contact, FlowEvent flow, android.support.v4.app.FragmentManager fragmentManager,
            String listTag) {
        this.button = button;
        this.contact = contact;
        this.flow = flow;
        this.fragmentManager = fragmentManager;
        this.listTag = listTag;
    }

    @Override
    public final void onClick(View v) {
        // Runs before the rebind, so the flags bind reads already reflect the unfollow.
        contact.unfollow(flow);

        if (button.clickable) {
            button.bind(contact, fragmentManager, listTag, flow);
        }
    }
}
