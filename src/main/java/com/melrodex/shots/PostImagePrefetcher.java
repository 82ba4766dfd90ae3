/*
 * Warms caches for a batch of posts. Each PostDb is wrapped in a Post with userStore. Its media
 * URL is queued in imageLoader when the network is connected, and Picasso fetches the owner value,
 * the post picture sized for the screen and the list-item image. userStore and imageLoader are
 * assigned by a subclass such as ContextPostImagePrefetcher and must be set before addPosts.
 */
package com.melrodex.shots;

import android.content.Context;
import android.text.TextUtils;

import com.melrodex.shots.api.PostListener;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.PictureSize;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.EBean;

// Prefetches media and images of the given posts
@EBean
public class PostImagePrefetcher implements PostListener {
    private final Context context;

    CurrentUserRepository userStore;

    VideoLoader imageLoader;

    private final float targetWidth;

    public PostImagePrefetcher(Context context) {
        this.context = context;
        DeviceUtils.getInstance(context);
        // The width is read once after DeviceUtils.getInstance runs with this context, and later
        // selects the PictureSize for every post.
        targetWidth = DeviceUtils.getScreenWidth();
    }

    @Override
    public final void addPosts(Iterable<PostDb> postIterable) {
        for (PostDb post : postIterable) {
            final Post wrappedPost = new Post(post, null, userStore);

            // cache video URLs
            final String url = wrappedPost.getMediaUrl();
            // Only media queuing depends on connectivity; the Picasso fetches below run either
            // way.
            if (url != null && GlobalNetworkStateReceiver.isConnected(context)) {
                imageLoader.enqueue(url);
            }

            String profilePic = wrappedPost.getOwnerName();
            if (!TextUtils.isEmpty(profilePic)) {
                // fetch downloads into Picasso's cache with no target, so nothing is displayed.
                Picasso.with(context).load(profilePic).fetch();

            }

            // prefetch post's image
            String picUrl = wrappedPost.getPictureUrl(PictureSize.getByWidth((int) targetWidth));
            Picasso.with(context).load(picUrl).fetch();

            PictureModel pictureModel = wrappedPost.toListItem();
            // The list-item image is fetched only when the model exists and its URL is non-empty.
            if (pictureModel != null
                    && !TextUtils.isEmpty(pictureModel.getImageUrl())
                    ) {
                Picasso.with(context).load(pictureModel.getImageUrl()).fetch();
            }

        }
    }

}
