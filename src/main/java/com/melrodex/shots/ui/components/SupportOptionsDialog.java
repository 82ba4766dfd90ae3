/*
 * Support-library list dialog for options, whose clicks become ActionSelectedEvent posts.
 * newInstance stores the option map, caller id, flow info and a resource id of 0 in the arguments.
 * onCreateDialog turns the map keys into display text and builds an OptionsAdapter.
 * OptionsDialogClickListener maps a clicked row back to its enum and posts it with callerId,
 * resourceId, model and flowInfo, then dismisses. model comes only from setModel.
 */
package com.melrodex.shots.ui.components;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.BuddyWrapper;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SupportOptionsDialog extends DialogFragment {
    long resourceId;
    FlowEvent flowInfo;
    BuddyWrapper model;

    /**
     * Stays empty unless the arguments hold a caller_id entry.
     */
    Serializable callerId = "";

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static SupportOptionsDialog newInstance(final Map<?, ?> map, final Serializable callerId, FlowEvent flowInfo) {
        final SupportOptionsDialog fragment = new SupportOptionsDialog();
        final Bundle args = new Bundle();
        // The Bundle is attached before it is filled; the fragment holds the same object, so the
        // puts below still reach it.
        fragment.setArguments(args);

        // The map must be Serializable, or this cast throws ClassCastException.
        args.putSerializable("options_map", (Serializable) map);
        args.putSerializable("caller_id", callerId);
        // This factory always stores 0 here, so resourceId reads back as 0.
        args.putLong("resource_id", 0);
        args.putSerializable("flow_info", flowInfo);

        return fragment;
    }

    public final void setModel(final BuddyWrapper model) {
        this.model = model;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Bundle args = getArguments();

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
            // Rows follow the source map's iteration order. String keys are used as they are, and
            // any other key must be an Integer string resource id whose text becomes the row
            // label. If two keys resolve to the same text, the later enum replaces the earlier
            // one.
            for (final Map.Entry<?, Enum<?>> entry : optionsMap.entrySet()) {
                if (entry.getKey() instanceof String) {
                    optionsByText.put((String) entry.getKey(), entry.getValue());
                } else {
                    final int titleId = ((Integer) entry.getKey()).intValue();
                    optionsByText.put(getActivity().getResources().getString(titleId), entry.getValue());
                }
            }

            // Without icons, the text adapter highlights current_option. With icons, each row
            // takes the icon at its own position, so the array must cover every option.
            final int[] iconList = args.getIntArray("list_icons");
            final String selectedOption = args.getString("current_option");

            final String[] options = new String[optionsByText.size()];
            final Iterator<String> iterator = optionsByText.keySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                options[i++] = iterator.next();
            }
            builder.setAdapter(
                iconList == null || iconList.length <= 0
                    ? new OptionsAdapter(getActivity(), options, selectedOption)
                    : new OptionsAdapter(getActivity(), options, iconList),
                new OptionsDialogClickListener(this, options, optionsByText));

            // Back-press cancel and outside touches both close the dialog without posting an
            // event.
            builder.setCancelable(true);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }

        return dialog;
    }
}
