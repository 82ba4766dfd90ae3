/*
 * Carries one Post to share, in a public field set at construction.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.model.Post;

public class OpenShareSheetEvent {

    public Post shareItem;

    public OpenShareSheetEvent(Post shareItem) {
        this.shareItem = shareItem;
    }

}
