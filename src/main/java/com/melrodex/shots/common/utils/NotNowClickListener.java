/*
 * Negative-button handler of the share dialog: it stores the link as last shared, so
 * checkClipboardLink and showShareDialog skip it later, and closes the dialog without uploading.
 */
package com.melrodex.shots.common.utils;

import android.content.DialogInterface;

final class NotNowClickListener implements DialogInterface.OnClickListener {
    private LinkShareManager manager;
    private String link;

    NotNowClickListener(final LinkShareManager manager, final String link) {
        this.manager = manager;
        this.link = link;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        manager.setLastSharedLink(link);
        manager.dismissShareDialog();
    }
}
