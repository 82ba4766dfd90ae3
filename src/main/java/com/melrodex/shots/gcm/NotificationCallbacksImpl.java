/*
 * Loads the data behind a posted notification through the owning service's repositories. A post id
 * missing from the local post repository is fetched with a push-sourced flow event tagged
 * replied_post. A user id missing from the buddy cache is refreshed through BuddyWrapper.
 */
package com.melrodex.shots.gcm;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.Post;

final class NotificationCallbacksImpl implements NotificationCallbacks {

    private BaseGcmIntentService service;

    NotificationCallbacksImpl(BaseGcmIntentService service){
        this.service = service;
    }

    @Override
    public final void onPostReplied(long id) {
        if (service.repository.getPost(id) == null) {
            FlowEvent flowEvent = new FlowEvent(Screen.PUSH, new FlowPostSource(id));
            flowEvent.put("push_category", "replied_post");
            Post.loadPost(service, id, false, 0, flowEvent);
        }
    }

    @Override
    public final void onMessageReceived(long userId) {
        if (service.cache.getBuddy(userId) == null)
            BuddyWrapper.updateUser(userId, service, false, 0, "");

    }

}
