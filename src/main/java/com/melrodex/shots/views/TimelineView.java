/*
 * Base view for post timelines. It wires a MostVisibleLinearLayoutManager and a TimeLineAdapter
 * into the RecyclerView and takes card lists from a presenter in onTimelineLoaded. It also reacts
 * to event-bus events for likes, saves, deletions, post updates, link clicks and reaction panels.
 * Every adapter change, load and scroll reset schedules getNewFriendsMode 100 ms later, which
 * plays video in the most visible post card or clears the active video. Card highlighting is
 * shared state: a link card matching the saved last-clicked id is highlighted on load, highlights
 * carry over to reloaded cards with the same post id, and scrolling onto a highlighted card clears
 * it.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrodex.shots.apiEvent.InitEvent;
import com.melrodex.shots.apiEvent.LinkUploadingErrorEvent;
import com.melrodex.shots.apiEvent.PostDeletedEvent;
import com.melrodex.shots.apiEvent.SinglePostUpdatedEvent;
import com.melrodex.shots.common.utils.MostVisibleLinearLayoutManager;
import com.melrodex.shots.common.utils.PhotoOptionHandler;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.event.LikeEvent;
import com.melrodex.shots.event.ShotSaveEvent;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.events.LinkClickedEvent;
import com.melrodex.shots.events.ReactionPanelStateEvent;
import com.melrodex.shots.events.ResetScrollPosition;
import com.melrodex.shots.events.ShowPhotoOptionsEvent;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.presenters.TimelineListener;
import com.melrodex.shots.timeline.TimeLineAdapter;
import com.melrodex.shots.timeline.TimeLineCard;
import com.melrodex.shots.timeline.video.ActiveVideoManager;
import com.melrodex.shots.timeline.video.BaseVideoView;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.views.holders.PostCardViewHolder;
import com.melrodex.shots.views.holders.UploadCardViewHolder;
import com.shots.android.R;

import java.util.List;

public abstract class TimelineView extends SimpleListView implements TimelineListener {
    MostVisibleLinearLayoutManager timelineHelper;
    TimeLineAdapter timelineAdapter;
    private PhotoOptionHandler photoOptionHandler;
    /**
     * Updated only for positive ids and written by saveState under last_link_clicked; it stays 0
     * until a link is clicked.
     */
    private long lastLinkClickedId = 0;
    protected boolean isLoaded = false;

    public TimelineView(Context context) {
        super(context);
    }

    @Override
    protected void getChatAlert() {
        this.listBackgroundImage.setBackgroundColor(getResources().getColor(R.color.shots_light_blue));
        this.refreshLayout.setRingColor(getResources().getColor(R.color.shots_light_blue));
        this.timelineHelper = new MostVisibleLinearLayoutManager(this.context);
        this.timelineHelper.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.timelineHelper);
        addScrollListener(this.timelineHelper);
        // Only a view that is not restored calls refreshLayout.startRefresh().
        if (!isRestored()) {
            this.refreshLayout.startRefresh();
        }
    }

    @Override
    protected final void getNewFriendsMode() {
        // Takes the child the layout manager reports as most visible. Only a post or upload card,
        // recognised by its view tag, can have its video made active.
        View cardView = this.timelineHelper.findMostVisibleChild(this.recyclerView);
        if (cardView != null && cardView.getTag() != null && (PostCardViewHolder.TAG.equals(cardView.getTag()) || UploadCardViewHolder.TAG5.equals(cardView.getTag()))) {
            BaseVideoView videoView = new PostCardViewHolder(cardView).getPostView();
            if (videoView != null) {
                // A video that is already playing is left running. In either case the method
                // returns here, so clearActive is skipped whenever the most visible card has a
                // video.
                if (!videoView.isVideoPlaying()) {
                    ActiveVideoManager.setActive(videoView);
                }
                return;
            }
        }
        // Reached when there is no visible child, the card is untagged or of another type, or it
        // has no video.
        ActiveVideoManager.clearActive();
    }

    @Override
    protected void getShotTaken() {
        this.timelineAdapter = new TimeLineAdapter(this.context, userId);
        // Every kind of adapter change, moves and removals included, re-runs the video check after
        // the delay, because the most visible card may have changed.
        this.timelineAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                postScrollReset();
            }

            @Override
            public final void onItemRangeChanged(int positionStart, int itemCount) {
                postScrollReset();
            }

            @Override
            public final void onItemRangeInserted(int positionStart, int itemCount) {
                postScrollReset();
            }

            @Override
            public final void onItemRangeRemoved(int positionStart, int itemCount) {
                postScrollReset();
            }

            @Override
            public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                postScrollReset();
            }
        });
        this.recyclerView.setAdapter(this.timelineAdapter);
    }

    @Override
    public void onTimelineLoaded(final List<TimeLineCard> list, final TimeLineId id) {
        // The saved last-clicked id is used once: the first link card whose post id matches is
        // highlighted and the key removed, so a later load won't highlight it again. If no card
        // matches, the key stays for the next load.
        if (list != null && arguments != null && arguments.containsKey("last_link_clicked")) {
            for (TimeLineCard card : list) {
                // The stored value is cast to Long, which matches saveState writing it with
                // putLong.
                if (card.getCardType() != null && card.getCardType() == TimeLineCard.TimeLineCardType.LINK_CARD && card.getPost() != null && card.getPost().getPostId() == ((Long) arguments.get("last_link_clicked")).longValue()) {
                    card.highlighted = true;
                    arguments.remove("last_link_clicked");
                    break;
                }
            }
        }
        // Carries highlights from the current adapter cards to new cards with the same post id.
        // For example, if post 42 was highlighted before a refresh, its new card is highlighted
        // too.
        for (TimeLineCard card2 : this.timelineAdapter.getItems()) {
            if (card2.highlighted && list != null) {
                for (TimeLineCard card3 : list) {
                    if (card3.getPost() != null && card3.getPost().getPostId() == card2.getPost().getPostId()) {
                        card3.highlighted = true;
                        break;
                    }
                }
            }
        }
        this.runOnMain(new Runnable() {
            @Override
            public final void run() {
                if (list != null) {
                    String s = id == null ? "" : id.toString();
                    timelineAdapter.setCards(list, s);
                    onLoadFinished();
                    // Saved scroll state is restored only after the new cards are set, so the
                    // layout manager has items to position. arguments is then set to null, so this
                    // restore and any unused last_link_clicked key apply only once.
                    if (arguments != null && arguments.containsKey("RECYCLER_VIEW_STATE")) {
                        timelineHelper.onRestoreInstanceState(arguments.getParcelable("RECYCLER_VIEW_STATE"));
                        arguments = null;
                    }
                } else if (loading) {
                    onLoadFinished();
                }
                postScrollReset();
            }
        });
    }

    private void postScrollReset() {
        (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public final void run() {
                getNewFriendsMode();
            }
        }, 100L);
    }

    @Override
    protected final Bundle saveState() {
        Bundle bundle = new Bundle();
        if (this.timelineHelper != null) {
            bundle.putLong("last_link_clicked", this.lastLinkClickedId);
            bundle.putParcelable("RECYCLER_VIEW_STATE", this.timelineHelper.onSaveInstanceState());
        }
        return bundle;
    }

    @Override
    public final void showLoading() {
        this.timelineAdapter.showLoading();
    }

    @Override
    public final void hideLoading() {
        this.timelineAdapter.hideLoading();
    }

    public void onEvent(ShowPhotoOptionsEvent event) {
        String filterName = event.getCaption();
        // Options open only when the event caption equals this adapter's getCursor(); a null
        // caption never matches.
        if (filterName != null && filterName.equals(this.timelineAdapter.getCursor())) {
            this.photoOptionHandler = new PhotoOptionHandler(this.context, event.getPhoto());
            this.photoOptionHandler.showOptions(event.getFlow());
        }
    }

    @Override
    public void onEvent(ActionSelectedEvent event) {
        // Actions that aren't PHOTO_OPTIONS, and any action before photo options were shown, go to
        // the superclass handler.
        if (this.photoOptionHandler == null || !(event.getAction() instanceof PhotoOptionHandler.PHOTO_OPTIONS)) {
            super.onEvent(event);
            return;
        }
        this.photoOptionHandler.handleOption((PhotoOptionHandler.PHOTO_OPTIONS) event.getAction(), event.getFlow());
    }

    public void onEvent(PostDeletedEvent event) {
        this.timelineAdapter.removePostCard(event.postId);
    }

    public void onEvent(LikeEvent event) {
        this.timelineAdapter.onLikeEvent(event);
    }

    public void onEventMainThread(ShotSaveEvent event) {
        this.timelineAdapter.onShotSaveEvent(event);
    }

    public void onEvent(SinglePostUpdatedEvent event) {
        Post post;
        // An id of -1 is skipped. Otherwise the post is looked up for this adapter's cursor, and
        // the card updates only if the post is found.
        if (event.postId != -1) {
            post = PostRepositoryImpl.getInstance(this.context).getPostInTimeLineById(event.postId, timelineAdapter.getCursor());
            if (post != null) {
                this.timelineAdapter.onShotUpdated(post);
            }
        }
    }

    public void onEvent(ResetScrollPosition event) {
        // Scrolls to the top only when the event type equals the presenter's timeline type and the
        // list has items; loadingIndicator must already be set.
        if (loadingIndicator.getTimeLineType() != null && loadingIndicator.getTimeLineType() == event.getType() && this.recyclerView != null && this.timelineAdapter != null && this.timelineAdapter.getItemCount() > 0 && this.timelineHelper != null) {
            this.recyclerView.scrollToPosition(0);
            postScrollReset();
        }
    }

    public void onEventMainThread(LinkUploadingErrorEvent event) {
        Toaster.showShortToastText(event.getUrl(), this.context);
    }

    public void onEvent(LinkClickedEvent event) {
        if (event.linkId > 0) {
            this.lastLinkClickedId = event.linkId;
        }
    }

    @Override
    protected final void onCountChanged(int firstVisibleViewPosition) {
        // Called with the first visible position from the scroll listener. A highlighted card
        // there loses its highlight and is redrawn, so a highlight lasts until the user scrolls
        // onto that card.
        TimeLineCard card = this.timelineAdapter.getCard(firstVisibleViewPosition);
        if (card != null && card.highlighted) {
            card.highlighted = false;
            this.timelineAdapter.notifyItemChanged(firstVisibleViewPosition);
        }
    }

    public void onEvent(InitEvent initEvent) {
        if (timelineAdapter != null) {
            timelineAdapter.loadSessionIds();
        }
    }

    public void onEvent(ReactionPanelStateEvent event) {
        if (timelineAdapter != null) {
            for (int i = 0; i < timelineAdapter.getItemCount(); i++) {
                TimeLineCard card = timelineAdapter.getCard(i);
                // Only cards whose highlight differs from the event's visible flag change, so notifyItemChanged(i)
                // runs only on a real change.
                if (card.getPost() != null && card.getPost().getPostId() == event.shotId && card.highlighted != event.visible) {
                    card.highlighted = event.visible;
                    timelineAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    protected final boolean hasContent() {
        return timelineAdapter != null && timelineAdapter.getItemCount() > 0;
    }

    public final void scheduleScrollReset() {
        postScrollReset();
    }
}
