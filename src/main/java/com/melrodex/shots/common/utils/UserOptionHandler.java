/*
 * Shows and acts on the report and block options for one user. showOptions loads the buddy for the
 * stored user id and shows a menu keyed by label text, with the buddy id as payload. handleAction
 * reloads the same buddy and accepts an event only if its action is a ProfileSelectedOptions and
 * its payload equals that id. It then opens a confirmation dialog whose positive button hands the
 * buddy to a block, unblock or report listener.
 */
package com.melrodex.shots.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.OptionsDialogFragment;
import com.shots.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Processes user options.
 */
public final class UserOptionHandler
{
    private Context context;
    /**
     * showOptions does nothing unless this id is positive.
     */
    private long userId;

    public UserOptionHandler(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    public final void showOptions()
    {
        if (userId > 0) {
            final BuddyWrapper buddy = BuddyRepositoryImpl.getInstance(context).getBuddy(userId);
            // Keys are label strings rather than resource ids, and insertion order puts Report
            // first and the block toggle second.
            Map<String, ProfileSelectedOptions> options = new LinkedHashMap<String, ProfileSelectedOptions>();
            options.put(context.getResources().getString(R.string.report_user), ProfileSelectedOptions.REPORT_USER);
            // isPublic true gives the Unblock label, false gives Block.
            String title = buddy.isPublic() ? context.getResources().getString(R.string.unblock_user) :
                    context.getResources().getString(R.string.block_user);
            options.put(title, ProfileSelectedOptions.BLOCK_USER);
            OptionsDialogFragment.newInstance(options, String.valueOf(buddy.getId()))
                    .show(((Activity)context).getFragmentManager(), "OptionsDialog");
        }
    }

    public final void handleAction(ActionSelectedEvent event)
    {
        final BuddyWrapper buddy = BuddyRepositoryImpl.getInstance(context).getBuddy(userId);
        if (buddy != null) {
            if (event.getAction() instanceof ProfileSelectedOptions) {
                // The payload check drops selections meant for another user's dialog;
                // getPayloadString must be non-null here.
                if (event.getPayloadString().equals(String.valueOf(buddy.getId()))) {
                    switch ((ProfileSelectedOptions) event.getAction()) {
                        case BLOCK_USER:
                            // isPublic is read as the blocked flag, matching the label choice in
                            // showOptions. True opens a dialog whose Unblock button uses
                            // BlockUserClickListener, and false opens one whose Block button uses
                            // UnblockUserClickListener.
                            boolean blocked = buddy.isPublic();
                            AppFonts appFonts = FontFactory.create(context);
                            if (blocked) {
                                // The No button has no listener and only dismisses. The dialog can
                                // also be cancelled with back or by touching outside.
                                new AlertDialog.Builder(context)
                                        .setMessage(appFonts.apply(context.getResources().getString(R.string.are_you_sure)))
                                        .setPositiveButton(appFonts.apply(context.getResources().getString(R.string.unblock)),
                                                new BlockUserClickListener(this, buddy))
                                        .setNegativeButton(appFonts.apply(context.getResources().getString(R.string.no)), null)
                                        .setCancelable(true)
                                        .show().setCanceledOnTouchOutside(true);
                            } else {
                                new AlertDialog.Builder(context)
                                        .setMessage(appFonts.apply(context.getResources().getString(R.string.are_you_sure)))
                                        .setPositiveButton(appFonts.apply(context.getResources().getString(R.string.block)),
                                                new UnblockUserClickListener(this, buddy))
                                        .setNegativeButton(appFonts.apply(context.getResources().getString(R.string.no)), null)
                                        .setCancelable(true)
                                        .show().setCanceledOnTouchOutside(true);
                            }
                            break;
                        case REPORT_USER:
                            AppFonts appFonts1 = FontFactory.create(context);
                            // Same confirmation shape as blocking, with the Report user button
                            // handing the buddy to ReportUserClickListener.
                            new AlertDialog.Builder(context)
                                    .setMessage(appFonts1.apply(context.getResources().getString(R.string.are_you_sure)))
                                    .setPositiveButton(appFonts1.apply(context.getResources().getString(R.string.report_user)),
                                            new ReportUserClickListener(this, buddy))
                                    .setNegativeButton(appFonts1.apply(context.getResources().getString(R.string.no)), null)
                                    .setCancelable(true)
                                    .show().setCanceledOnTouchOutside(true);
                            break;
                    }
                }
            }
        }
    }

    /**
     * These values are the map values shown by showOptions and are matched again in handleAction.
     */
    public enum ProfileSelectedOptions {
    	BLOCK_USER,
    	REPORT_USER
    }
}
