/*
 * On click, converts the holder's post into a PictureModel and attaches a kind-13 Screen for that
 * model's id. Nothing is posted when toListItem returns null.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.PictureModel;

final class PostCardProfileClickListener implements View.OnClickListener {

    private PostCardViewHolder holder;

    PostCardProfileClickListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.post is read at click time and must be non-null, or the toListItem call throws
        // NullPointerException.
        PictureModel listItem = holder.post.toListItem();
        if (listItem != null) {
            Screen screen = new Screen(13, listItem.getId());
            de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
        }
    }
}
