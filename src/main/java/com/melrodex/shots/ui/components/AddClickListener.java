/*
 * Click handler for the add state. It asks the contact wrapper to follow through the given flow.
 * Then, if the button is still clickable, it rebinds the button so the button shows the contact's
 * new state.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;

final class AddClickListener implements View.OnClickListener {
    private ActionButton button;
    private BuddyWrapper contact;
    private FlowEvent flow;
    private android.support.v4.app.FragmentManager fragmentManager;
    private String listTag;

    AddClickListener(ActionButton button, BuddyWrapper contact, FlowEvent flow, android.support.v4.app.FragmentManager fragmentManager,
            String listTag) {
        this.button = button;
        this.contact = contact;
        this.flow = flow;
        this.fragmentManager = fragmentManager;
        this.listTag = listTag;
    }

    @Override
    public final void onClick(View v) {
        // Runs before the rebind, so bind reads the flags after the follow.
        contact.follow(flow);

        if (button.clickable) {
            button.bind(contact, fragmentManager, listTag, flow);
        }
    }

}
