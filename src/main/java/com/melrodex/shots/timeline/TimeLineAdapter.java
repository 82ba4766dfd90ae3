/*
 * Backs a timeline RecyclerView with a sorted list of TimeLineCard items and maps each card type
 * to a view type, layout and holder. Besides paging state and spinner handling, it keeps weak maps
 * from post ids and upload keys to bound holders, so save, progress and upload status events
 * update visible cards directly. Upload status events that find no card or holder start
 * UploadLoader or ShotLoader threads, which insert a card through CardInsertTask. A success event
 * records a post id to upload key link in uploadKeys, which CardUpdateTask reads when
 * onShotUpdated delivers the posted shot.
 */
package com.melrodex.shots.timeline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.event.LikeEvent;
import com.melrodex.shots.event.ShotSaveEvent;
import com.melrodex.shots.event.UploadLinkStatusUpdatedEvent;
import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.event.UploadStatusUpdatedEvent;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.views.holders.AdCardViewHolder;
import com.melrodex.shots.views.holders.LinkCardViewHolder;
import com.melrodex.shots.views.holders.LoadingCardViewHolder;
import com.melrodex.shots.views.holders.NoPostsCardViewHolder;
import com.melrodex.shots.views.holders.PostCardViewHolder;
import com.melrodex.shots.views.holders.ProfileCardViewHolder;
import com.melrodex.shots.views.holders.UploadCardViewHolder;
import com.melrodex.shots.views.holders.UploadLinkCardViewHolder;
import com.shots.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class TimeLineAdapter
  extends ContextListAdapter<TimeLineCard, RecyclerView.ViewHolder>
{
  /**
   * Shared by all instances and reset by each constructor to the shorter screen side, for example
   * 1080 on a 1080x1920 screen; it is passed to post, ad and upload holders when binding.
   */
  private static int imageSize;
  private Screen screen;
  private List<String> sessionIds;
  private String nextCursor;
  private long userId;
  private ShotsFeaturePreferences sessionStore;
  /**
   * Filled as post cards are bound. The references are weak so a discarded holder can be
   * collected, and the event handlers skip a cleared reference.
   */
  private Map<Long, WeakReference<PostCardViewHolder>> postHolders = new HashMap();
  /**
   * Looked up by event url in onUploadStatusUpdated and by event file name in
   * onUploadProgressUpdated, so those values must equal the upload item id used when the holder
   * was bound.
   */
  private Map<String, WeakReference<UploadCardViewHolder>> uploadHolders = new HashMap();
  /**
   * Package-private so CardUpdateTask can read it; maps a post id from a success event to the
   * upload key of the card that the posted shot should replace.
   */
  Map<Long, String> uploadKeys =  new HashMap();
  
  public TimeLineAdapter(Context paramContext, long userId)
  {
    super(paramContext);
    this.userId = userId;
    imageSize = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
    sessionStore = new ShotsFeaturePreferences(paramContext);
    // Must run after sessionStore is created, because it reads the stored JSON from it.
    loadSessionIds();
  }
  
  /**
   * Parses the stored JSON array of strings into a new sessionIds list, which is passed to post
   * and link holders. A malformed string prints the stack trace and leaves only the strings parsed
   * before the error, possibly none.
   */
  public final void loadSessionIds()
  {
    String str = this.sessionStore.getFirstEmojiReaction().get();
    this.sessionIds = new ArrayList();
    try
    {
      JSONArray localJSONArray = new JSONArray(str);
      for (int i = 0; i < localJSONArray.length(); i++) {
        this.sessionIds.add(localJSONArray.getString(i));
      }
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  public final void setScreen(Screen screen)
  {
    this.screen = screen;
  }
  
  @Override
  public final int getItemViewType(int position)
  {
    // Both profile card types share view type 2; every type not listed, such as LOADING_SPINNER,
    // falls to 3, the loading layout.
    switch ((TimeLineCard.TimeLineCardType)getCard(position).getCardType())
    {
    default: 
      return 3;
    case POST_CARD: 
      return 0;
    case AD_CARD: 
      return 1;
    case BUDDY_PROFILE: 
    case MY_PROFILE: 
      return 2;
    case NO_POSTS: 
      return 4;
    case LINK_CARD: 
      return 5;
    case UPLOAD_CARD: 
      return 6;
    case UPLOAD_LINK_CARD: 
      return 7;
    }
  }
  
  public final TimeLineCard getCard(int position)
  {
    // Returns null for a null or empty list and for any position outside 0 to size minus 1.
    if ((this.items != null) && (!this.items.isEmpty()) && (position < this.items.size()) && (position >= 0)) {
      return (TimeLineCard)this.items.get(position);
    }
    return null;
  }
  
  /**
   * Keeps the caller's list itself, so later adapter edits change that list; a null list leaves
   * both the cards and the cursor untouched.
   */
  public final void setCards(List<TimeLineCard> cards, String nextCursor)
  {
	    if (cards == null)
	    {
	      return;
	    }
	    this.items = cards;
    
    this.nextCursor = nextCursor;
    notifyDataSetChanged();
  }
  
  public final String getCursor()
  {
    return this.nextCursor;
  }
  
  void removeTrailingCard(TimeLineCard.TimeLineCardType paramTimeLineCardType)
  {
    if ((this.items == null) || (getItemCount() <= 0)) {
      return;
    }
    int i = getItemCount() - 1;
    if (((TimeLineCard)this.items.get(i)).getCardType() == paramTimeLineCardType)
    {
      this.items.remove(i);
      // After removal the size equals the removed index; for example, removing index 4 from five
      // cards notifies position 4.
      notifyItemRemoved(this.items.size());
    }
  }
  
  /**
   * Queues AdapterScreenRunnable on the main looper, which removes a trailing NO_POSTS card, so
   * worker threads such as ShotLoader and UploadLoader can call this.
   */
  public final void showNoPosts()
  {
    new Handler(Looper.getMainLooper()).post(new AdapterScreenRunnable(this));
  }
  
  public final void showLoading()
  {
    TimeLineCard.TimeLineCardType type = TimeLineCard.TimeLineCardType.LOADING_SPINNER;
    if (this.items != null)
    {
      if (getItemCount() > 0)
      {
        int pos = getItemCount() - 1;
        // Returns early when a spinner is already last, so repeated calls add only one spinner.
        if ((this.items.get(pos) != null) && (((TimeLineCard)this.items.get(pos)).getCardType() == type)) {
          return;
        }
      }
      // With three cards, for example, the spinner goes to index 3 and notifyItemInserted(3)
      // follows; a null list gets nothing.
      this.items.add(new TimeLineCard(type));
      notifyItemInserted(getItemCount() - 1);
    }
  }
  
  public final void hideLoading()
  {
    removeTrailingCard(TimeLineCard.TimeLineCardType.LOADING_SPINNER);
  }
  
  public final void removeAdCard(long adId)
  {
	// i tracks the position of the card being examined, so the removal is notified at that index.
	int i = 0;  
    for (TimeLineCard localTimeLineCard : this.items)
    {
      if ((localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.AD_CARD) && (localTimeLineCard.getAdData() != null) && (localTimeLineCard.getAdData().getId().longValue() == adId))
      {
        this.items.remove(localTimeLineCard);
        notifyItemRemoved(i);
        notifyDataSetChanged();
        // The break ends the for-each right after the list changes, so its iterator never advances
        // over the modified list.
        break;
      }
      i++;
    }
  }
  
  public final void removePostCard(long postId)
  {
    if (this.items == null) {
      return;
    }
    int i = 0;
    for (TimeLineCard localTimeLineCard : this.items) {
      // Plain post cards and link cards both carry a post and match by post id.
      if (((localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.POST_CARD) || (localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.LINK_CARD)) && (localTimeLineCard.getPost() != null) && (localTimeLineCard.getPost().getPostId() == postId))
      {
        this.items.remove(localTimeLineCard);
        notifyItemRemoved(i);
        notifyDataSetChanged();
        // Returning right after the removal keeps the for-each iterator from running on the
        // changed list, which would throw ConcurrentModificationException.
        return;
      }
      i++;
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
	  TimelineViewHolder holder = null;
    View localView;
    // View types come from getItemViewType; 6 and 7 reuse the post and link layouts and adapt them
    // for uploads.
    switch (viewType) {
    case 0: 
        localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_post_card, parent, false);
        holder = new PostCardViewHolder(localView);
        break;
    case 1: 
        localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_ad_card, parent, false);
        holder = new AdCardViewHolder(localView);
        break;
    case 2: 
        localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_profile_card, parent, false);
        holder = new ProfileCardViewHolder(localView);
        break;
    case 3: 
        localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_loading_card, parent, false);
        holder = new LoadingCardViewHolder(localView);
        break;
    case 4: 
        localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_no_posts_card, parent, false);
        holder = new NoPostsCardViewHolder(localView);
        break;
    case 5: 
        localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_link_card, parent, false);
        holder = new LinkCardViewHolder(localView);
        break;
    case 6: 
        // Inflates the post layout and adds the upload overlay inside its post_container before
        // the holder is built.
        localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_post_card, parent, false);
        ((ViewGroup)localView.findViewById(R.id.post_container)).addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.l_upload_card_overlay, null));
        holder = new UploadCardViewHolder(localView);
        break;
    case 7: 
        localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v_link_card, parent, false);
        // 8 is View.GONE and 0 is View.VISIBLE, so the options icon is hidden and the upload info
        // area shown.
        localView.findViewById(R.id.post_icon_options).setVisibility(8);
        localView.findViewById(R.id.upload_info).setVisibility(0);
        holder = new UploadLinkCardViewHolder(localView);
    }
    return holder;
  }
  
  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder viewHolder)
  {
    super.onViewRecycled(viewHolder);
    // Calls stopVideo on post holders when RecyclerView recycles them.
    if ((viewHolder instanceof PostCardViewHolder)) {
      ((PostCardViewHolder)viewHolder).stopVideo();
    }
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramVH, int position)
  {
    TimeLineCard localTimeLineCard = (TimeLineCard)this.items.get(position);
    // Each case checks the card type again before casting the holder; view types 3 and 4 have
    // nothing to bind.
    switch (getItemViewType(position))
    {
    case 0: 
        if ((localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.POST_CARD))
        {
          ((PostCardViewHolder)paramVH).bindPost(localTimeLineCard.getPost(), localTimeLineCard.highlighted, imageSize, position, screen, userId, sessionIds, localTimeLineCard.flowItem);
          // Records the holder under the post id so onShotSaveEvent and onLikeEvent can reach it.
          postHolders.put(Long.valueOf(localTimeLineCard.getPost().getPostId()), new WeakReference<PostCardViewHolder>((PostCardViewHolder)paramVH));
        }
        return;
    case 1: 
        if (localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.AD_CARD) {
          ((AdCardViewHolder)paramVH).bindAd(localTimeLineCard.getAdData(), imageSize, null, position);
        }
        return;
    case 2: 
        if (localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.BUDDY_PROFILE)
        {
          ((ProfileCardViewHolder)paramVH).bindBuddy(localTimeLineCard.getBuddyProfile(), position);
          return;
        }
        if (localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.MY_PROFILE) {
          ((ProfileCardViewHolder)paramVH).bindProfile(localTimeLineCard.getMyProfile(), position);
        }
        return;
    case 5: 
        if (localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.LINK_CARD) {
          ((LinkCardViewHolder)paramVH).bind(localTimeLineCard.getPost(), localTimeLineCard.highlighted, sessionIds, screen, position, localTimeLineCard.flowItem);
        }
        return;
    case 3: 
    case 4: 
    default: 
        return;
    case 6: 
        if (localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.UPLOAD_CARD)
        {
          ((UploadCardViewHolder)paramVH).bindUpload(localTimeLineCard.getUploadItem(), imageSize, localTimeLineCard.flowItem);
          // Registers the holder under the upload item id, the key that status and progress events
          // use to find it.
          bindUploadHolder(localTimeLineCard.getUploadItem().getId(), (UploadCardViewHolder)paramVH);
          return;
        }
        return;
    case 7: 
        if (localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.UPLOAD_LINK_CARD) {
          ((UploadLinkCardViewHolder)paramVH).bindUploadState(localTimeLineCard.getUploadLinkItem());
        }
        return;
    }
  }
  
  // Re-keys the holder so that each upload holder is registered under a single upload key.
  private void bindUploadHolder(String uploadKey, UploadCardViewHolder paramUploadCardViewHolder)
  {
    Iterator localIterator = this.uploadHolders.entrySet().iterator();
    for (;;)
    {
      if (localIterator.hasNext())
      {
        Map.Entry<String,WeakReference<UploadCardViewHolder>> localEntry = (Map.Entry<String,WeakReference<UploadCardViewHolder>>)localIterator.next();
        if (((WeakReference)localEntry.getValue()).get() != paramUploadCardViewHolder) {
          continue;
        }
        // The map changes while its iterator is open, but the method puts and returns right after,
        // so the iterator is never used again.
        this.uploadHolders.remove(localEntry.getKey());
      }
      this.uploadHolders.put(uploadKey, new WeakReference<UploadCardViewHolder>(paramUploadCardViewHolder));
      return;
    }
  }
  
  public final void onLikeEvent(LikeEvent paramLikeEvent)
  {
    if (this.postHolders.keySet().contains(paramLikeEvent.getShotId()) && ((WeakReference<PostCardViewHolder>) this.postHolders.get(paramLikeEvent.getShotId())).get() != null)
    {
      TextUtils.isEmpty(paramLikeEvent.getLabel());
    }
  }
  
  public final void onShotSaveEvent(ShotSaveEvent paramShotSaveEvent)
  {
    if (this.postHolders.keySet().contains(paramShotSaveEvent.getShotId()))
    {
      PostCardViewHolder holder = (PostCardViewHolder)((WeakReference<PostCardViewHolder>) this.postHolders.get(paramShotSaveEvent.getShotId())).get();
      if (holder != null)
      {
        // A negative progress resets the save animation; any other value, including 0, updates the
        // progress.
        if (paramShotSaveEvent.getProgress() < 0.0F) {
          holder.resetSaveAnimation();
        } else {
          holder.setSaveProgress(paramShotSaveEvent.getProgress());
        }
      }
    }
  }
  
  public final void onUploadStatusUpdated(UploadStatusUpdatedEvent paramUploadStatusUpdatedEvent)
  {
    String str = paramUploadStatusUpdatedEvent.getUrl();
    Iterator localIterator = this.items.iterator();
    TimeLineCard localTimeLineCard;
    while (localIterator.hasNext())
    {
      localTimeLineCard = (TimeLineCard)localIterator.next();
      // Updates the status on every matching upload card in the list, whether or not a holder for
      // it is bound.
      if ((localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.UPLOAD_CARD) && (localTimeLineCard.getUploadItem().getId().equals(paramUploadStatusUpdatedEvent.getUrl()))) {
        localTimeLineCard.getUploadItem().updateStatusFromAction(paramUploadStatusUpdatedEvent.getTitle());
      }
    }
    // A registered holder gets the visible update; when the url has no entry, an UploadLoader
    // thread loads the upload and inserts its card.
    if (this.uploadHolders.containsKey(str))
    {
      UploadCardViewHolder holder = (UploadCardViewHolder)((WeakReference<UploadCardViewHolder>) this.uploadHolders.get(str)).get();
      if (holder != null) {
        if (paramUploadStatusUpdatedEvent.getTitle().equals("com.melrodex.shots.photo.upload.SUCCESS"))
        {
          holder.updateVideoIcon();
          // Records which upload key a posted shot with this event id belongs to, so
          // CardUpdateTask can swap the upload card when the shot arrives.
          this.uploadKeys.put(paramUploadStatusUpdatedEvent.getId(), str);
        }
        else if (paramUploadStatusUpdatedEvent.getTitle().equals("com.melrodex.shots.photo.upload.FAILURE"))
        {
          holder.bindEmojis();
        }
        else if (paramUploadStatusUpdatedEvent.getTitle().equals("com.melrodex.shots.photo.upload.CANCEL"))
        {
          // A cancelled upload drops its card from the list.
          removeUploadCard(str);
        }
        else if (paramUploadStatusUpdatedEvent.getTitle().equals("com.melrodex.shots.photo.upload.WAIT"))
        {
          holder.hideReactionPanel();
        }
        else if (paramUploadStatusUpdatedEvent.getTitle().equals("com.melrodex.shots.photo.upload.PAUSE"))
        {
          holder.hasVideo();
          
        }
      }
    }
    else
    {
      String str1 = paramUploadStatusUpdatedEvent.getUrl();
      new Thread(new UploadLoader(this, str1)).start();
    }
  }
  
  public final void onUploadLinkStatusUpdated(UploadLinkStatusUpdatedEvent paramUploadLinkStatusUpdatedEvent)
  {
    String str = paramUploadLinkStatusUpdatedEvent.getUrl();
    // i marks whether any upload-link card matched the url; if none did, a ShotLoader thread loads
    // the link and inserts a card.
    int i = 0;
    for (int j = 0; j < this.items.size(); j++)
    {
      TimeLineCard localTimeLineCard = (TimeLineCard)this.items.get(j);
      if ((localTimeLineCard.getCardType() == TimeLineCard.TimeLineCardType.UPLOAD_LINK_CARD) && (localTimeLineCard.getUploadLinkItem().getId().equals(paramUploadLinkStatusUpdatedEvent.getUrl())))
      {
        localTimeLineCard.getUploadLinkItem().updateStatusFromAction(paramUploadLinkStatusUpdatedEvent.getTitle());
        notifyItemChanged(j);
        i = 1;
      }
    }
    int j = -1;
    // The title must not be null, since a switch on a String throws NullPointerException for null;
    // titles other than success and cancel only update the matched cards.
    switch (paramUploadLinkStatusUpdatedEvent.getTitle())
    {
    case "com.melrodex.shots.photo.upload.SUCCESS": 
      j = 0;
      break;
    case "com.melrodex.shots.photo.upload.CANCEL": 
      j = 1;
      break;
    }
    switch (j)
    {
    case 0: 
      this.uploadKeys.put(paramUploadLinkStatusUpdatedEvent.getId(), str);
      break;
    case 1: 
      removeUploadCard(str);
    }
    if (i == 0)
    {
      String str1 = paramUploadLinkStatusUpdatedEvent.getUrl();
      new Thread(new ShotLoader(this, str1)).start();
    }
  }
  
  /**
   * Holds the items lock shared with the card tasks, removes the first upload or upload-link card
   * whose id equals the key, and refreshes the whole list; an unknown key changes nothing.
   */
  private void removeUploadCard(String uploadKey)
  {
    synchronized (this.items)
    {
      TimeLineCard found = null;
      for (TimeLineCard localTimeLineCard : this.items)
      {
        if ((TimeLineCard.TimeLineCardType.UPLOAD_CARD.equals(localTimeLineCard.getCardType()) && localTimeLineCard.getUploadItem().getId().equals(uploadKey))
            || (TimeLineCard.TimeLineCardType.UPLOAD_LINK_CARD.equals(localTimeLineCard.getCardType()) && localTimeLineCard.getUploadLinkItem().getId().equals(uploadKey)))
        {
          found = localTimeLineCard;
          break;
        }
      }
      if (found != null)
      {
        this.items.remove(found);
        notifyDataSetChanged();
      }
      return;
    }
  }
  
  public final void onUploadProgressUpdated(UploadProgressUpdatedEvent paramUploadProgressUpdatedEvent)
  {
    // Unknown keys and collected holders are ignored, and a paused event makes a different holder
    // call than a progress event.
    if (this.uploadHolders.containsKey(paramUploadProgressUpdatedEvent.getFileName()))
    {
      UploadCardViewHolder holder = (UploadCardViewHolder)((WeakReference<UploadCardViewHolder>) this.uploadHolders.get(paramUploadProgressUpdatedEvent.getFileName())).get();
      if (holder != null)
      {
        if (paramUploadProgressUpdatedEvent.isPaused()) {
          holder.isVideoMuted();
        } else {
          holder.showProgress(paramUploadProgressUpdatedEvent.getProgress());
        }
      }
    }
  }
  
  /**
   * The context must be an Activity. CardUpdateTask is queued before CardReplaceTask, so an upload
   * card first becomes a post card, and then every card for that post, including the new one, is
   * rebuilt from the same shot.
   */
  public final void onShotUpdated(Post post)
  { 
    ((Activity)this.context).runOnUiThread(new CardUpdateTask(this,post));
    ((Activity)this.context).runOnUiThread(new CardReplaceTask(this,post));
  }
}
