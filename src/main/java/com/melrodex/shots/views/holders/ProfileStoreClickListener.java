/*
 * On click, starts the holder's launch intent with the launcher category added. When
 * getLaunchIntent returns null, it starts a VIEW intent for a fixed store page instead.
 */
package com.melrodex.shots.views.holders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ProfileStoreClickListener implements View.OnClickListener {

    private ProfileCardViewHolder holder;

    ProfileStoreClickListener(ProfileCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = holder.getLaunchIntent();
        if (intent == null) {
            intent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.shahvilla.vhs"));
        } else {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // The activity is started from holder.context, and Android throws
        // ActivityNotFoundException if no activity can handle the intent.
        holder.context.startActivity(intent);
    }
}
