package com.melrodex.shots.events;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.Post;

/**
 * Bundles a post with its caption, which is read when the event is built.
 */
public class ShowPhotoOptionsEvent {

    private Post photo;
    private FlowEvent flow;
    private String caption;

    public ShowPhotoOptionsEvent(Post photo, FlowEvent flowEvent) {
        this.photo = photo;
        flow = flowEvent;
        // photo and photo.getDb() must not be null. The post's timeline id picks the timeline
        // whose options open.
        caption = photo.getDb().getTimeline_id();
    }

    public final Post getPhoto() {
        return photo;
    }

    public final FlowEvent getFlow() {
        return flow;
    }

    public final String getCaption() {
        return caption;
    }
}
