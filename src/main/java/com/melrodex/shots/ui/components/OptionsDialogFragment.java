/*
 * Shows a list dialog of options whose clicks become ActionSelectedEvent posts. The newInstance
 * overloads fill in defaults and store the option map, caller id, resource id and flow info in the
 * arguments Bundle. onCreateDialog reads these back and turns map keys into display text. It
 * builds an OptionsAdapter and hands the ordered texts and the text-to-enum map to
 * OptionsFragmentClickListener, which maps a clicked row back to its enum. model and contactsInfo
 * come only from their setters, not from the arguments.
 */
package com.melrodex.shots.ui.components;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionsDialogFragment extends DialogFragment {
    /**
     * These fields are read by OptionsFragmentClickListener when it builds the event; resourceId
     * and flowInfo are filled from the arguments in onCreateDialog.
     */
    long resourceId;
    FlowEvent flowInfo;
    BuddyWrapper model;
    ContactRecord contactsInfo;

    /**
     * Stays empty unless the arguments hold a caller_id entry.
     */
    Serializable callerId = "";

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Defaults to a resource id of 0 and no flow info.
     */
    public static OptionsDialogFragment newInstance(final Map<?, ?> map, final String callerId) {
        return newInstance(map, callerId, 0L, null);
    }

    public static OptionsDialogFragment newInstance(final Map<?, ?> map, final String callerId, final long resourceId) {
        return newInstance(map, callerId, resourceId, null);
    }

    public static OptionsDialogFragment newInstance(final Map<?, ?> map,
                    final Serializable callerId, FlowEvent flowInfo) {
        return newInstance(map, callerId, 0L, flowInfo);
    }

    /**
     * The Bundle is attached first and filled afterwards; the fragment holds this same object, so
     * the later puts still reach it.
     */
    private static OptionsDialogFragment newInstance(final Map<?, ?> map,
                                             final Serializable callerId, final long resourceId, FlowEvent flowInfo) {
        final OptionsDialogFragment dialog = new OptionsDialogFragment();
        final Bundle args = new Bundle();
        dialog.setArguments(args);

        // The map must be Serializable, or this cast throws ClassCastException.
        args.putSerializable("options_map", (Serializable) map);
        args.putSerializable("caller_id", callerId);
        args.putLong("resource_id", resourceId);
        args.putSerializable("flow_info", flowInfo);

        return dialog;
    }

    public final void setModel(final BuddyWrapper model) {
        this.model = model;
    }

    public final void setContactsInfo(final ContactRecord info) {
        contactsInfo = info;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Bundle args = getArguments();

        // The containsKey checks keep the field defaults when a key is absent.
        if (args.containsKey("caller_id")) {
            callerId = args.getSerializable("caller_id");
        }

        if (args.containsKey("resource_id")) {
            resourceId = args.getLong("resource_id");
        }

        flowInfo = (FlowEvent) args.getSerializable("flow_info");
        Map<?, Enum<?>> optionsMap = (Map<?, Enum<?>>) args.getSerializable("options_map");

        final Map<String, Enum<?>> optionsByText = new LinkedHashMap<String, Enum<?>>();
        final AlertDialog dialog;
        // A null or empty map gives a dialog with no list and no click listener.
        if (optionsMap == null || optionsMap.isEmpty()) {
            dialog = builder.create();
        } else {
            // The LinkedHashMap keeps the source map's iteration order, and that order becomes the
            // row order. If two keys resolve to the same text, the later enum replaces the earlier
            // one but keeps the earlier row position.
            for (final Map.Entry<?, Enum<?>> entry : optionsMap.entrySet()) {
                if (entry.getKey() instanceof String) {
                    optionsByText.put((String) entry.getKey(), entry.getValue());
                } else {
                    // Any key that is not a String must be an Integer string resource id, or the
                    // cast throws; for example, a resource key resolving to Delete becomes the row
                    // text Delete.
                    final int titleId = ((Integer) entry.getKey()).intValue();
                    optionsByText.put(getActivity().getResources().getString(titleId),
                                    entry.getValue());
                }
            }

            // When list_icons is missing or empty, the text adapter marks the row equal to
            // current_option. Otherwise each row takes the icon at its own position, so the array
            // must be at least as long as the options.
            final int[] iconList = args.getIntArray("list_icons");
            final String selectedOption = args.getString("current_option");

            // Copying the keys into an array gives the listener a position-to-text lookup that
            // matches the adapter rows.
            final String[] options = new String[optionsByText.size()];
            final Iterator<String> iterator = optionsByText.keySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                options[i++] = iterator.next();
            }
            builder.setAdapter(
                            iconList == null || iconList.length <= 0
                                            ? new OptionsAdapter(getActivity(), options,
                                                            selectedOption)
                                            : new OptionsAdapter(getActivity(), options, iconList),
                                            new OptionsFragmentClickListener(this, options, optionsByText));

            dialog = builder.create();
            // Touching outside the dialog dismisses it without posting an event.
            dialog.setCanceledOnTouchOutside(true);

        }

        return dialog;
    }
}
