/*
 * Lists who liked one post. initStores binds the buddy, post and current-user repositories and
 * keeps the current user's id. fetchData asks LikeService to load the likers of postId from offset
 * 0. buildItems turns the stored likers into items and adds a closing item counting the likers not
 * listed.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.LikeService_;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.FlowTarget;
import com.melrodex.shots.model.Post;
import com.shots.android.R;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.ArrayList;
import java.util.List;

public final class LikersTimelineLoader extends BaseTimelineLoader
{
    private BuddyRepository followStore;
    private PostRepository likeStore;
    private CurrentUserRepository userStore;

    private long postId;
    private long userId;


    public LikersTimelineLoader(Context context, long postId)
    {
        super(context);

        this.postId = postId;
    }


    @Override
    protected final List<TimelineItem> buildItems()
    {
        final List<TimelineItem> result = new ArrayList<TimelineItem>();

        final Post post = likeStore.getPost(postId);
        // A post missing from the store counts as zero likes, so no closing item is added.
        final int total = post == null ? 0 : post.getLikeCount();
        final List<FlowTarget> targets = followStore.getLikers(postId);

        // With no stored likers the result is empty, even when the post has likes.
        if (!targets.isEmpty())
        {
            for (final FlowTarget target : targets)
            {
                final TimelineItem item = new TimelineItem(target.flow, target.label);
                result.add(item);
            }

            // For example, 25 likes and 10 stored likers format 15 into likers_list_more.
            // result.size() equals targets.size() here, so both differences match.
            if (total - targets.size() > 0)
            {
                final String more = String.format(getContext2().getResources().getString(R.string.likers_list_more),
                                                  String.valueOf(total - result.size()));

                final TimelineItem moreItem = new TimelineItem(14, more);
                result.add(moreItem);
            }
        }

        return result;
    }


    @Override
    protected final void fetchData()
    {
        LikeService_.intent(contextRef.get()).loadLikersList(userId, postId, 0).start();
    }


    @Override
    protected final void initStores()
    {
        followStore = BuddyRepositoryImpl.getInstance(contextRef.get());
        userStore = SingletonCurrentUserRepository.getInstance(contextRef.get());
        likeStore = PostRepositoryImpl.getInstance(contextRef.get());

        // Requires a cached user; the id is read once here and reused by every fetchData.
        this.userId = userStore.getCachedUser().getUserId();

    }


    @Override
    public final void resume()
    {
    }
}
