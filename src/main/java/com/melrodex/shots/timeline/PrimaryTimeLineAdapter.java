/*
 * Feeds a RecyclerView with timeline cards held in the inherited cards list, mapping each card
 * type to a view type, building the matching card view and binding it with the timeline id,
 * display width, user name and position. On the home timeline position 0 is the header, and
 * replaceCards puts a header card in front of each new list. Loading and no-posts cards are
 * appended and removed at the end of the list. Bound post views are tracked weakly by item id so
 * onMediaStateChanged can start or stop their media, and one shared SpinnerView serves as the
 * header view for the spinner controls.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrodex.shots.DisplayInfo;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.media.MediaStateEvent;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.ui.components.AdCardView;
import com.melrodex.shots.ui.components.AdCardViewFactory;
import com.melrodex.shots.ui.components.CardViewHolder;
import com.melrodex.shots.ui.components.LoadingCardViewFactory;
import com.melrodex.shots.ui.components.NoPostsCardViewFactory;
import com.melrodex.shots.ui.components.PostCardView;
import com.melrodex.shots.ui.components.PostCardViewFactory;
import com.melrodex.shots.ui.components.ProfileCardView;
import com.melrodex.shots.ui.components.ProfileCardViewFactory;
import com.melrodex.shots.ui.components.SpinnerView;
import com.melrodex.shots.ui.components.SpinnerViewFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrimaryTimeLineAdapter extends BaseCardAdapter {
	
	Context context;
	
	private TimeLineId timeLineId;
	String currentUserName;
	DisplayLocation displayLocation;
	boolean showProfileActions;
	
	/**
	 * Item id to WeakReference of the PostCardView bound to it; filled in onBindViewHolder and
	 * read by onMediaStateChanged.
	 */
	private Map videoViewsByKey = new HashMap();
    /**
     * Static, so it is shared by all adapters and each constructor overwrites it with the current
     * screen width.
     */
    private static int displayWidth = 0;

    /**
     * Null until createCardView first builds view type 0; the spinner methods at the end do
     * nothing while it is null.
     */
    private SpinnerView spinnerView;

    public enum DisplayLocation {
		HOME_TIMELINE, USER_TIMELINE
	}
	
	public PrimaryTimeLineAdapter(Context context) {
		super();
		Screen screen = Screen.UNKNOWN;
        this.context = context;

        displayWidth = DisplayInfo.getScreenWidth();

		if (displayLocation == DisplayLocation.HOME_TIMELINE) {
			// Add header card
			cards.add(new TimeLineCard(TimeLineCard.TimeLineCardType.HEADER));
		}
	}

	// View types: 0 header, 1 post, 2 ad, 3 profile, 4 loading spinner, 5 no posts
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CardViewHolder cardViewHolder = (CardViewHolder)viewHolder;
		TimeLineCard timeLineCard = (TimeLineCard)cards.get(position);
		
		// View types 0, 4 and 5 have no case, so header, loading and no-posts views are left as
		// built.
		switch (getItemViewType(position)) {
			case 1: {
				PostCardView cardView = (PostCardView)cardViewHolder.getCardView();
				cardView.bind(timeLineCard, timeLineId, displayWidth, currentUserName, position, displayLocation);
				// The view is held weakly by item id, so media events can reach it without keeping
				// it alive. A later bind of the same id replaces the entry.
				// Entries still pointing at this recycled view, or at a collected one, are dropped first.
				Iterator entries = videoViewsByKey.values().iterator();
				while (entries.hasNext()) {
					Object held = ((WeakReference)entries.next()).get();
					if (held == null || held == cardView) {
						entries.remove();
					}
				}
				videoViewsByKey.put(timeLineCard.getItem().getId(), new WeakReference(cardView));
				break;
			}
			case 2:
				if (timeLineCard.getType() == TimeLineCard.TimeLineCardType.AD_CARD) {
					AdCardView cardView = (AdCardView)cardViewHolder.getCardView();
					cardView.bind(timeLineCard.getAd(), displayWidth, currentUserName, position, displayLocation);
				}
				break;
			// Type 3 covers two card types; only MY_PROFILE passes showProfileActions.
			case 3:
				if (timeLineCard.getType() == TimeLineCard.TimeLineCardType.BUDDY_PROFILE) {
					ProfileCardView profileView = (ProfileCardView)cardViewHolder.getCardView();
					profileView.bind(timeLineCard.getBuddyProfile(), timeLineId, currentUserName, position, displayLocation);
				} else if (timeLineCard.getType() == TimeLineCard.TimeLineCardType.MY_PROFILE) {
					ProfileCardView profileView = (ProfileCardView)cardViewHolder.getCardView();
					profileView.bind(timeLineCard.getMyProfile(), timeLineId, showProfileActions, currentUserName, position, displayLocation);
				}
				break;
		}
	}

	@Override
	protected final View createCardView(ViewGroup parent, int viewType) {
		View cardView;
		switch (viewType) {
			// Every header view request returns the same spinnerView instance, so start, stop and
			// progress calls reach whichever header is shown.
			case 0:
				if (spinnerView == null) {
                    spinnerView = SpinnerViewFactory.build(context);
				}
				cardView = spinnerView;
				break;
			case 1:
				cardView = PostCardViewFactory.build(context);
				break;
			case 2:
				cardView = AdCardViewFactory.build(context);
				break;
			case 3:
				cardView = ProfileCardViewFactory.build(context);
				break;
            case 4:
                cardView = LoadingCardViewFactory.build(context);
                break;
			case 5:
				cardView = NoPostsCardViewFactory.build(context);
				break;
			// Unmapped view types get an empty FrameLayout.
			default:
				cardView = new FrameLayout(context);
				break;
		}
		
		return cardView;
	}
	
	@Override
	public final int getItemViewType(int position) {
		// Position 0 on the home timeline is always the header, whatever card it holds. For
		// example a home timeline with AD_CARD at position 2 gives 2, while a USER_TIMELINE
		// position 0 with a MY_PROFILE card gives 3.
		if (displayLocation == DisplayLocation.HOME_TIMELINE && position == 0) {
			return 0;
		} else {
			switch (getCard(position).getType()) {
				case POST_CARD: return 1;
				case AD_CARD: return 2;
				case BUDDY_PROFILE: return 3;
				case MY_PROFILE: return 3;
				case LOADING_SPINNER: return 4;
				case NO_POSTS: return 5;
				default:
					return 1;
			}
		}
	}
	
	
	/**
	 * Returns null for an empty list or an out-of-range position, such as -1 or cards.size().
	 */
	public final TimeLineCard getCard(int position) {
		if (cards != null && !cards.isEmpty() && position < cards.size() && position >= 0) {
			return (TimeLineCard)cards.get(position);
		} else {
			return null;
		}
	}
	
	/**
	 * Replaces the contents of the existing list rather than the list object, re-adding the header
	 * first on the home timeline so position 0 stays the header, then notifies a full data change.
	 */
	public final void replaceCards(List cards, TimeLineId timelineId) {
		this.timeLineId = timelineId;
		this.cards.clear();
        if (displayLocation == DisplayLocation.HOME_TIMELINE) {
            this.cards.add(new TimeLineCard(TimeLineCard.TimeLineCardType.HEADER));
        }
		this.cards.addAll(cards);
		notifyDataSetChanged();
	}
	
	private void addSpecialCard(TimeLineCard.TimeLineCardType type) {
		if (cards != null) {
			// Skips when the card at getItemCount() - 1 already has this type, so repeated show calls do not
			// add it twice in a row. Does nothing when cards is null.
			if (getItemCount() > 0 && cards.get(getItemCount() - 1) != null && ((TimeLineCard)cards.get(getItemCount() - 1)).getType() == type) {
				return;
			}
			// Appended at the end, so the inserted index is cards.size() - 1; with 5 cards the new
			// one lands at 5.
			cards.add(new TimeLineCard(type));
			notifyItemInserted(cards.size() - 1);
		}
	}
	
	private void removeSpecialCard(TimeLineCard.TimeLineCardType type) {
		// Removes only when the card at getItemCount() - 1 has this type. Otherwise nothing changes.
		if (cards != null && getItemCount() > 0 && ((TimeLineCard)cards.get(getItemCount() - 1)).getType() == type) {
			cards.remove(getItemCount() - 1);
			// After removal cards.size() equals the index the removed card had; with 6 cards the
			// one at 5 is removed and 5 is notified.
			notifyItemRemoved(cards.size());
		}
	}
	
	public final void showNoPosts() {
		addSpecialCard(TimeLineCard.TimeLineCardType.NO_POSTS);
	}
	
	public final void hideNoPosts() {
		removeSpecialCard(TimeLineCard.TimeLineCardType.NO_POSTS);
	}
	
	public final void showLoadingSpinner() {
		addSpecialCard(TimeLineCard.TimeLineCardType.LOADING_SPINNER);
	}
	
	public final void hideLoadingSpinner() {
		removeSpecialCard(TimeLineCard.TimeLineCardType.LOADING_SPINNER);
	}

	public final void removeAdCard(long adId) {
		int i = 0;
		// i counts positions alongside the loop, so the removed card's position is the one
		// notified.
		for(TimeLineCard timeLineCard: (List<TimeLineCard>) cards) {
			if (timeLineCard.getType() == TimeLineCard.TimeLineCardType.AD_CARD && timeLineCard.getAd() != null && timeLineCard.getAd().getId().longValue() == adId) {
				cards.remove(timeLineCard);
				notifyItemRemoved(i);
				// Only the first match is removed; leaving the loop right after removing keeps the
				// for-each iterator from stepping over the changed list.
				break;
			}
			i += 1;
		}
	}

	/**
	 * Nothing happens when no view was bound for the event id or its view was already collected;
	 * otherwise isPlaying picks startMedia or stopMedia.
	 */
	public final void onMediaStateChanged(MediaStateEvent event) {
		if (videoViewsByKey.keySet().contains(event.getId())) {
			
			PostCardView viewToUpdate = (PostCardView)((WeakReference)videoViewsByKey.get(event.getId())).get();
			
			if (viewToUpdate != null) {
				if (event.isPlaying()) {
					viewToUpdate.startMedia();
				} else {
					viewToUpdate.stopMedia();
				}
			}
		}
	}

    /**
     * These spinner controls act only after the header view has been built; before that they are
     * no-ops and isSpinnerRunning returns false.
     */
    public final void startSpinner() {
        if (spinnerView != null) {
            spinnerView.start();
        }
    }

    public final void stopSpinner() {
        if (spinnerView != null) {
            spinnerView.stop();
        }
    }

    public final void updateSpinnerProgress(final int uploadPosition, final int cardPosition) {
        if (spinnerView != null) {
            spinnerView.update(uploadPosition, cardPosition);
        }
    }

    public final boolean isSpinnerRunning() {
        return spinnerView != null && spinnerView.isRunning();
    }
}
