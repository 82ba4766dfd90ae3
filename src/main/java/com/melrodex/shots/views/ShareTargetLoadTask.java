package com.melrodex.shots.views;

import android.text.TextUtils;

import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.model.UploadingLink;

/**
 * Runs on the main thread after a load that found nobody to send to. It queues the shared link for
 * upload and closes the screen.
 */
final class ShareTargetLoadTask implements Runnable {

    private ShareTargetView screen;

    ShareTargetLoadTask(ShareTargetView screen) {
        this.screen = screen;
    }

    public final void run() {
        // The flag makes repeated loads do the work only once.
        if (!screen.loadStarted) {
            screen.loadStarted = true;
            LinkShareManager linkShareManager = LinkShareManager.getInstance(screen.context);
            // The last shared link is recorded only when sharing outside a thread from a screen
            // that does not finish its activity.
            if (screen.threadId <= 0 && !screen.finishOnSend) {
                linkShareManager.setLastSharedLink(screen.username);
            }
            if (!TextUtils.isEmpty(screen.username)) {
                UploadingLink uploadingLink = linkShareManager.getLinkInfo(screen.username);
                // Falls back to a new upload built from the link text when no link info is stored.
                if (uploadingLink == null) {
                    uploadingLink = UploadingLink.create(screen.username);
                }
                UploadManagerSingleton.getInstance(screen.context).addLinkUpload(uploadingLink);
            }
            screen.close();
        }
    }
}
