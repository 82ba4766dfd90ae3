/*
 * Click handler for the added state. Instead of acting at once, it builds a one-entry option map
 * that pairs the unfollow label with the REMOVE_USER action. It shows that map in a
 * SupportOptionsDialog given the contact and the flow. It does not rebind the button itself.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.news.ContactAction;
import com.shots.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

final class UnfollowClickListener implements View.OnClickListener {
    private FlowEvent flow;
    private android.support.v4.app.FragmentManager fragmentManager;
    /**
     * Filled from the second constructor argument and passed to the dialog factory. ActionButton
     * supplies its list tag here.
     */
    private String userName;
    private BuddyWrapper contact;

    UnfollowClickListener(ActionButton button, String userName, FlowEvent flow, BuddyWrapper contact,
            android.support.v4.app.FragmentManager fragmentManager) {
        this.userName = userName;
        this.flow = flow;
        this.contact = contact;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View v) {

        // LinkedHashMap keeps the options in insertion order.
        Map<Integer, ContactAction> unfollowOptions = new LinkedHashMap<Integer, ContactAction>();
        unfollowOptions.put(R.string.unfollow, ContactAction.REMOVE_USER);

        SupportOptionsDialog dialog = SupportOptionsDialog.newInstance(unfollowOptions, userName, flow);
        dialog.setModel(contact);
        // Shown with the tag ListDialog in the given fragment manager.
        dialog.show(fragmentManager, "ListDialog");
    }

}
