package com.melrodex.shots.ui.components;

import android.content.DialogInterface;

import com.melrodex.shots.events.ActionSelectedEvent;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Turns a tapped row back into its enum and reports it with the dialog's caller, resource, model
 * and flow data.
 */
final class OptionsDialogClickListener implements DialogInterface.OnClickListener {
    private SupportOptionsDialog owner;
    private String[] keys;
    private Map optionsMap;

    OptionsDialogClickListener(SupportOptionsDialog dialog, String[] k, Map map) {
        owner = dialog;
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
        // which is the row position, and keys holds the labels in row order.
        final String key = keys[which];
        final Enum selectedEntry = (Enum) optionsMap.get(key);
        EventBus.getDefault().post(new ActionSelectedEvent(selectedEntry, owner.callerId, owner.resourceId, owner.model, null, null, null, owner.flowInfo));
        owner.dismiss();
    }

}
