/*
 * Click handler that opens the platform share chooser for an invite. It fills a text/plain
 * ACTION_SEND intent from InviteTemplateStore and queries every activity that handles text/plain
 * sends. Each match gets content from its own package's template. Nothing happens without a
 * context or when the store reports no default template.
 */
package com.melrodex.shots.presenters;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.melrodex.shots.InviteTemplateStore;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

final class ShareClickListener implements View.OnClickListener
{
    private HomePresenter host;

    ShareClickListener(HomePresenter host)
    {
        this.host = host;
    }


    @Override
    public final void onClick(View v)
    {
        if (host.getContext2() == null)
        {
            return;
        }

        final InviteTemplateStore store = InviteTemplateStore.getInstance(host.getContext2());

        if (store.isMissingDefault())
        {
            return;
        }

        final Intent initialIntent = new Intent();
        initialIntent.setAction(Intent.ACTION_SEND);

        // The empty-package template is applied before any target package is known.
        store.getTemplateFor("").applyTo(initialIntent);
        initialIntent.setType("text/plain");

        final PackageManager pm = host.getContext2().getPackageManager();
        final Intent querySharingIntent = new Intent(Intent.ACTION_SEND);
        querySharingIntent.setType("text/plain");

        final Intent chooserIntent = Intent.createChooser(initialIntent, host.getContext2().getString(R.string.share));
        final List<ResolveInfo> matches = pm.queryIntentActivities(querySharingIntent, 0);
        final List<LabeledIntent> all = new ArrayList<LabeledIntent>();

        for (int i = 0; i < matches.size(); i++)
        {
            final ResolveInfo info = matches.get(i);
            final String packageName = info.activityInfo.packageName;

            // The first match is kept out of the extra list; instead the base intent is pinned to
            // its package and refilled from that package's template.
            if (i == 0)
            {
                initialIntent.setPackage(packageName);
                store.getTemplateFor(packageName).applyTo(initialIntent);
            }
            else
            {
                // Each later match gets an explicit component intent, labelled with its package
                // name as source and the activity's own label and icon.
                final Intent targeted = new Intent();
                targeted.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                targeted.setAction(Intent.ACTION_SEND);
                targeted.setType("text/plain");

                store.getTemplateFor(packageName).applyTo(targeted);

                all.add(new LabeledIntent(targeted, packageName, info.loadLabel(pm), info.icon));
            }
        }

        // For example, three matching apps give one pinned base intent and two labelled extra
        // intents.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, all.toArray(new LabeledIntent[all.size()]));
        host.getContext2().startActivity(chooserIntent);
    }
}
