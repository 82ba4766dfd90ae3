/*
 * Base for presenters that show a post timeline as TimeLineCards. A refresh queues a
 * TimelineLoadTask on a LatestOnlyExecutor, which calls the subclass's loadCards off the main
 * thread and delivers the cards to the listener on the main thread. buildCards gathers posts, ads,
 * pending uploads and pending links into cards and can sort them. resume asks a merged, not fully
 * loaded timeline to load more and switches the view's loading indicators.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.LatestOnlyExecutor;
import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.ScreenResolver;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TimelinePresenter extends BasePresenter {

    PostRepository store;
    TimelineListener listener;
    private LatestOnlyExecutor executor = new LatestOnlyExecutor();
    private boolean loading;

    public TimelinePresenter(Context context) {
        super(context);
    }

    @Override
    protected final void setListener(PresenterListener listener) {
        this.listener = (TimelineListener) listener;
    }

    @Override
    protected final void requestRefresh() {
        // A refresh clears the loading flag, so the next resume may request more again.
        this.loading = false;
        // Refreshes made before a listener is attached are dropped, not queued.
        if (listener != null) {
            executor.execute(new TimelineLoadTask(this));
        }
    }

    /**
     * Not final, so subclasses can set their timeline id and then call this to set the post
     * repository.
     */
    protected void initStores() {
        this.store = PostRepositoryImpl.getInstance((Context) contextRef.get());
    }

    protected final ArrayList<TimeLineCard> buildCards(List<Post> posts, List<AdDb> ads,
                                                       List<UploadFile> files, List<UploadingLink> links, boolean sorted) {
        // Null lists count as empty, and the result is never null. For example, 2 posts, null ads
        // and 1 file give 3 cards.
        int postLength = posts == null ? 0 : posts.size();
        int adLength = ads == null ? 0 : ads.size();

        ArrayList<TimeLineCard> cards = new ArrayList<>();

        if (postLength > 0) {
            for (Post post : posts) {
                // Post cards carry a flow event for the subclass's screen, keyed by the post
                // owner's id.
                cards.add(new TimeLineCard(post,
                        new FlowEvent(getScreen(), new ChatFlowArgs(post.getOwnerId()))));
            }
        }
        if (adLength > 0) {
            for (AdDb ad : ads) {
                cards.add(new TimeLineCard(ad));
            }
        }

        if (files != null && !files.isEmpty()) {
            for (UploadFile file : files) {
                cards.add(new TimeLineCard(file));
            }
        }

        if (links != null && !links.isEmpty()) {
            for (UploadingLink link : links) {
                cards.add(new TimeLineCard(link));
            }
        }

        // Unsorted, cards stay in the order posts, ads, files, links. Sorting uses TimeLineCard's
        // natural order.
        if (sorted) {
            Collections.sort(cards);
        }

        return cards;
    }

    protected final ArrayList<TimeLineCard> buildCardsFor(TimeLineId id,
                                                          List<Post> posts, List<AdDb> ads,
                                                          List<UploadFile> files, List<UploadingLink> links) {
        // Always sorts.
        return buildCards(posts, ads, files, links,true);
    }

    @Override
    public void resume() {
        // Uses the store and listener, so attachView must have run.
        TimeLine t = store.getTimeLine(timeLineId);
        // A timeline that is fully loaded or already loading requests nothing.
        if (!t.isFullyLoaded()) {
            if (!loading) {
                boolean requested = false;
                FlowEvent flowEvent = t.getId().getFlowEvent();
                if (flowEvent == null) {
                    flowEvent = new FlowEvent(ScreenResolver.screenFor(timeLineId), null);
                }
                // Only a merged timeline can load more. It shows loading states even when
                // tryLoadMore requests nothing, while an unmerged timeline hides them.
                if (t.isMerged()) {
                    if (t.tryLoadMore(contextRef.get())) {
                        requested = true;
                    }
                    listener.getTwitterOn();
                } else {
                    listener.getInstagramOn();
                }
                // loading stays set until the next refresh, so repeated resumes don't repeat the
                // request.
                if (requested) {
                    loading = true;
                }
            }
        }
    }

    protected abstract List<TimeLineCard> loadCards();

    protected abstract Screen getScreen();

}
