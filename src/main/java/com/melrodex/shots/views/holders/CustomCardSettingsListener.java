/*
 * Click listener bound to one CustomCardViewHolder; it starts the system's app-details settings
 * screen through the holder's context.
 */
package com.melrodex.shots.views.holders;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the app's system settings page, where contacts access can be allowed.
 */
final class CustomCardSettingsListener implements View.OnClickListener {
    private CustomCardViewHolder holder;

    CustomCardSettingsListener(CustomCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The URI is package: followed by this app's package name, which selects which app's
        // details page opens.
        holder.context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", holder.context.getPackageName(), null)));
    }
}
