/*
 * Sends the shared item to the people picked on the share screen, then closes the screen. It
 * collects the ids of selected user rows and notes whether the timeline row (kind 11) is selected.
 * It records the link as last shared for a share outside a thread, queues a link upload when the
 * timeline row was picked, and inserts one message record for each selected user.
 */
package com.melrodex.shots.views;

import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.HashSet;
import java.util.Set;

final class SendClickListener implements View.OnClickListener {

    private ShareTargetView screen;

    SendClickListener(ShareTargetView screen) {
        this.screen = screen;
    }

    public final void onClick(View v) {
        // Nothing is sent unless the thread id is above zero or the username is non-empty, but the
        // screen closes either way.
        if (screen.threadId > 0 || !TextUtils.isEmpty(screen.username)) {
            boolean timelineSelected = false;
            // A set keeps each user id once, even if two selected rows carry the same user.
            Set<Long> selected = new HashSet<>();
            for (int i = 0; i < screen.timelineAdapter.getItemCount(); i++) {
                TimelineItem item = screen.timelineAdapter.getItem(i);
                if (item.isSelected()) {
                    if (item.getUser() != null) {
                        selected.add(item.getUser().getId());
                    }
                    if (item.getKind() == 11) {
                        timelineSelected = true;
                    }
                }
            }
            LinkShareManager linkShareManager = LinkShareManager.getInstance(screen.context);
            // The link becomes the last shared link only outside a thread, and only when the
            // screen does not finish the activity on send; ShareTargetLoadTask applies the same
            // rule.
            if (screen.threadId <= 0 && !screen.finishOnSend) {
                linkShareManager.setLastSharedLink(screen.username);
            }
            if (timelineSelected && !TextUtils.isEmpty(screen.username)) {
                UploadingLink uploadingLink = linkShareManager.getLinkInfo(screen.username);
                // A link with no stored info is created fresh from the username before it is
                // queued.
                if (uploadingLink == null) {
                    uploadingLink = UploadingLink.create(screen.username);
                }
                UploadManagerSingleton.getInstance(screen.context).addLinkUpload(uploadingLink);
            }
            if (!selected.isEmpty()) {
                for (Long user : selected) {
                    // In a thread the username is sent as "" and the thread id picks the target;
                    // otherwise the username is sent. For example, threadId 7 sends "" with 7, and
                    // threadId 0 sends the username with 0.
                    long messageId = screen.messageRepository.insertMessageRecord(user, 0L, screen.threadId > 0 ? "" : screen.username, screen.threadId);
                    android.support.v4.d.a_2.a(messageId);
                    android.support.v4.d.a_2.a("into", "sending a message " + messageId);
                }
            }
        }
        screen.close();
    }
}
