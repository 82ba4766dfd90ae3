package com.melrodex.shots.ui.components;

import android.content.DialogInterface;

import com.melrodex.shots.events.ActionSelectedEvent;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Maps a tapped row to its enum and reports it with the fragment's caller, resource, model,
 * contacts and flow data, then dismisses.
 */
final class OptionsFragmentClickListener implements DialogInterface.OnClickListener {
    private OptionsDialogFragment owner;
    private String[] keys;
    private Map optionsMap;

    OptionsFragmentClickListener(OptionsDialogFragment fragment, String[] k, Map map) {
        owner = fragment;
        keys = k;
        optionsMap = map;
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (e.g.
     *            {@link DialogInterface#BUTTON1}) or the position of the item
     *            clicked.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
            // which is the row index into keys, which shares the rows' order.
            final String key = keys[which];
            final Enum selectedEntry = (Enum) optionsMap.get(key);
            EventBus.getDefault().post(new ActionSelectedEvent(selectedEntry, owner.callerId,
                            owner.resourceId, owner.model, owner.contactsInfo, null, null, owner.flowInfo));
        owner.dismiss();
    }

}
