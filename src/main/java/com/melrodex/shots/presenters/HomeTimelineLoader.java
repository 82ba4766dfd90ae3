/*
 * Home feed presenter. initStores points timeLineId at the home timeline and binds the ad cache
 * and the stores of uploading shots and links. fetchData requests that timeline. loadCards merges
 * its posts, open ads and in-progress uploads into one card list sorted by the cards' natural
 * order.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.data.AdCache;
import com.melrodex.shots.data.UploadingLinkStore;
import com.melrodex.shots.data.UploadingShotStore;
import com.melrodex.shots.data.UploadingShotStoreSingleton;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.DataManager;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.Collections;
import java.util.List;

public final class HomeTimelineLoader extends TimelinePresenter
{
    private UploadingShotStore followStore;
    private UploadingLinkStore cardStore;
    private AdCache itemStore;


    public HomeTimelineLoader(Context context)
    {
        super(context);
    }


    @Override
    protected final void fetchData()
    {
        TimeLine.requestLoad(timeLineId, contextRef.get());
    }


    @Override
    protected final void initStores()
    {
        timeLineId = TimeLineId.HOME;
        itemStore = DataManager.getInstance(contextRef.get());
        followStore = UploadingShotStoreSingleton.getInstance(contextRef.get());
        cardStore = UploadingLinkStore.getInstance(contextRef.get());

        // Called only for its side effect; the returned instance is not kept.
        DataHelper.getInstance(contextRef.get());

        // The parent's setup runs last, after timeLineId and every store here are set.
        super.initStores();
    }


    @Override
    protected final List<TimeLineCard> loadCards()
    {
        final TimeLine timeLine = store.getTimeLine(timeLineId);
        final List<Post> posts = timeLine.getPosts();

        final List ads;

        // Ads are included only when the loaded timeline's own id has type Home; for any other
        // type the card builder gets null ads.
        if (timeLine.getId().getType() == TimeLineId.Type.Home)
        {
            ads = itemStore.getOpenAds();
        }
        else
        {
            ads = null;
        }

        final List<UploadFile> uploadingShots = followStore.getShots();
        final List<UploadingLink> uploadingLinks = cardStore.getLinks();

        final List<TimeLineCard> result = buildCardsFor(timeLineId, posts, ads, uploadingShots,
                uploadingLinks);
        // Sorting uses TimeLineCard's compareTo, so posts, ads and uploads are interleaved by that
        // order rather than kept in source order.
        Collections.sort(result);

        return result;
    }


    @Override
    protected final Screen getScreen()
    {
        return Screen.HOME;
    }

}
