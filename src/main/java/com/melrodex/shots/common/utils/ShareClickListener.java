/*
 * Positive-button handler of the share dialog: it caches the link info, records the link as last
 * shared so it is not offered again, queues the upload without a toast, then closes the dialog.
 */
package com.melrodex.shots.common.utils;

import android.content.DialogInterface;

import com.melrodex.shots.model.UploadingLink;

final class ShareClickListener implements DialogInterface.OnClickListener {
    private LinkShareManager manager;
    private UploadingLink linkInfo;
    private String link;

    ShareClickListener(
            final LinkShareManager manager, final UploadingLink linkInfo, final String link) {
        this.manager = manager;
        this.linkInfo = linkInfo;
        this.link = link;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        manager.putLinkInfo(linkInfo);
        manager.setLastSharedLink(link);
        manager.saveLink(link, false);
        manager.dismissShareDialog();
    }
}
