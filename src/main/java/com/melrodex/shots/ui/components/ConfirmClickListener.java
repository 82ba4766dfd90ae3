/*
 * Click handler for the confirm state. It accepts the pending request through the given flow. When
 * the button is clickable, it marks the contact as a friend and not pinned, stores those flags
 * through the button's repository, and rebinds the button.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;

final class ConfirmClickListener implements View.OnClickListener {
    private ActionButton button;
    private FlowEvent flow;
    private android.support.v4.app.FragmentManager fragmentManager;
    private String listTag;
    private FollowRequest relation;
    private BuddyWrapper contact;

    ConfirmClickListener(ActionButton button, FollowRequest relation, FlowEvent flow, BuddyWrapper contact,
            android.support.v4.app.FragmentManager fragmentManager, String listTag) {
        this.button = button;
        this.relation = relation;
        this.flow = flow;
        this.contact = contact;
        this.fragmentManager = fragmentManager;
        this.listTag = listTag;
    }

    @Override
    public final void onClick(View v) {

        // Acceptance happens even when the button is not clickable. In that case only the local
        // flag update and the redraw are skipped.
        relation.accept(flow);

        if (button.clickable) {
            contact.getBuddy().setIsFriend(true);
            contact.getBuddy().setPinned(false);
            // The flags were changed on the wrapped contact that bind reads below. This call
            // stores them through the repository.
            button.syncService.updateBuddyFlags(contact.getBuddy());

            button.bind(contact, fragmentManager, listTag, flow);
        }
    }
}
