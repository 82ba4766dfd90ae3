/*
 * Implements NotificationCallbacks on top of a NotificationReceiver, reading its repositories and
 * context. When the post or user a notification refers to is not stored locally, it starts loading
 * it.
 */
package com.melrodex.shots;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.gcm.NotificationCallbacks;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.Post;

final class NotificationCallback implements NotificationCallbacks {
    private NotificationReceiver receiver;

    NotificationCallback(NotificationReceiver parent) {
        receiver = parent;
    }

    @Override
    public final void onPostReplied(long postId) {
        // Only a missing post is loaded, tagged as a PUSH flow event with push_category
        // replied_post.
        Post post = receiver.postDao.getPost(postId);
        if (post == null) {
            final FlowEvent flowEvent = new FlowEvent(com.melrodex.shots.api.flow.Screen.PUSH, new FlowPostSource(postId));
            flowEvent.put("push_category", "replied_post");
            Post.loadPost(receiver.context, postId, false, 0, flowEvent);
        }
    }

    @Override
    public final void onMessageReceived(long userId) {
        BuddyWrapper user = receiver.commentDao.getBuddy(userId);
        // receiver.context is assigned at the start of onReceive, so these calls rely on running
        // after it. updateUser gets false, 0 and an empty string, where NotificationReceiver
        // passes true, its group id and the action.
        if (user == null) {
            BuddyWrapper.updateUser(userId, receiver.context, false, 0, "");
        }
    }
}
