/*
 * Profile timeline of the signed-in user. initStores reads the cached user's id and name to build
 * a User-type timeLineId, and fetchData requests that timeline. loadCards builds cards from its
 * posts plus the uploading shots and links, with no ads, and always puts a card for the cached
 * user first.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.UploadingLinkStore;
import com.melrodex.shots.data.UploadingShotStore;
import com.melrodex.shots.data.UploadingShotStoreSingleton;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.List;

public final class JournalTimelineLoader extends TimelinePresenter
{
    private CurrentUserRepository userStore;
    private UploadingShotStore followStore;
    private UploadingLinkStore cardStore;


    public JournalTimelineLoader(Context context)
    {
        super(context);
    }


    @Override
    protected final void initStores()
    {
        userStore = SingletonCurrentUserRepository.getInstance(contextRef.get());
        followStore = UploadingShotStoreSingleton.getInstance(contextRef.get());
        cardStore = UploadingLinkStore.getInstance(contextRef.get());

        // Needs a cached user at setup; its id and username fix which timeline this presenter
        // shows until initStores runs again.
        final long currentUserId = userStore.getCachedUser().getUserId();
        final String currentUsername = userStore.getCachedUser().getUsername();

        timeLineId = new TimeLineId(currentUserId, currentUsername, TimeLineId.Type.User);

        super.initStores();
    }


    @Override
    protected final List<TimeLineCard> loadCards()
    {
        final UserSession user = userStore.getCachedUser();

        final TimeLine timeline = store.getTimeLine(timeLineId);
        final List<Post> posts = timeline.getPosts();

        final List<UploadFile> uploadingShots = followStore.getShots();
        final List<UploadingLink> uploadingLinks = cardStore.getLinks();

        final List<TimeLineCard> result = buildCardsFor(timeLineId, posts, null, uploadingShots,
                uploadingLinks);

        // With forceRefresh set and no cards built, a NO_POSTS card is added. Without
        // forceRefresh, an empty timeline yields only the user card.
        if (forceRefresh && (result == null || result.isEmpty()))
        {
            final TimeLineCard noPosts = new TimeLineCard(TimeLineCard.TimeLineCardType.NO_POSTS);
            result.add(noPosts);
        }

        // Inserted at index 0 after everything else, so it comes first; for example, two post
        // cards give user, post, post.
        final TimeLineCard user2 = new TimeLineCard(user);
        result.add(0, user2);

        return result;
    }


    @Override
    protected final void fetchData()
    {
        TimeLine.requestLoad(timeLineId, contextRef.get());
    }


    @Override
    protected final Screen getScreen()
    {
        return Screen.JOURNAL;
    }
}
