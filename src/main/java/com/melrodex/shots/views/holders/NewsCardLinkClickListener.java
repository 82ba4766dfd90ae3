/*
 * On click, looks up the post with the stored id in PostRepositoryImpl and attaches a kind-22
 * Screen for that id. If the post exists, it first posts a LinkClickedEvent with the post's id,
 * its author and false, then fills the Screen's tag, name and subtitle from the post's kind, link
 * URL and category. If the post is missing, the bare Screen is still attached.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.LinkClickedEvent;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.data.PostRepositoryImpl;

final class NewsCardLinkClickListener implements View.OnClickListener {

    private NewsCardViewHolder holder;
    private long id;

    NewsCardLinkClickListener(NewsCardViewHolder holder, long id) {
        this.holder = holder;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // The repository instance is fetched through the holder's context on every click.
        PostRepositoryImpl posts = PostRepositoryImpl.getInstance(holder.context);
        Post post = posts.getPost(id);
        Screen screen = new Screen(22, id);
        if (post != null) {
            de.greenrobot.event.EventBus.getDefault().post(new LinkClickedEvent(post.getPostId(), post.getAuthor(), false));
            screen.tag = post.getKind();
            screen.name = post.getLinkUrl();
            screen.subtitle = post.getCategory();
        }
        de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
