/*
 * Fetches timelines, news and suggested users inside an intent service, stores the results through
 * its repositories and announces the outcomes on the EventBus. loadTimeline builds a /lists
 * request for the timeline type, and TimelineFeedCallback passes the asynchronous reply to
 * handleTimelineResponse. handleTimelineResponse writes posts, the timeline owner's buddy record,
 * ads and the timeline itself, then calls postTimelineUpdated. parseTimelineJson sends a JSON
 * string down the same path as a first page. The news requests use NewsFeedCallback and
 * NewsRefreshCallback, which reach back into newsRepo and buddyStore, while loadSuggested runs
 * synchronously through sendRequest.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.api.buddies.BuddyParser;
import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.FollowRequestDb;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.apiEvent.HashtagTimelineUpdatedEvent;
import com.melrodex.shots.apiEvent.HomeTimelineUpdatedEvent;
import com.melrodex.shots.apiEvent.RecentTimelineUpdatedEvent;
import com.melrodex.shots.apiEvent.ReplyShotsUpdatedEvent;
import com.melrodex.shots.apiEvent.TrendingTimelineUpdatedEvent;
import com.melrodex.shots.apiEvent.UserTimelineUpdatedEvent;
import com.melrodex.shots.apiModels.GeneralUser;
import com.melrodex.shots.apiModels.HomeFeedResponse;
import com.melrodex.shots.apiModels.HomeFeedResponseDBModelsContainer;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UserSession;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TimelineFeedLoader
  extends ApiIntentService
{
  public static PostListener postListener;
  private static final String TAG = TimelineFeedLoader.class.getSimpleName();
  /**
   * These fields are package-visible because the news callbacks in this package read buddyStore
   * and newsRepo directly. All of them must be set before any load method runs.
   */
  com.melrodex.shots.data.BuddyRepository buddyStore;
  com.melrodex.shots.data.AdCache adStore;
  com.melrodex.shots.data.PostRepository timelineStore;
  com.melrodex.shots.data.MyNewsRepository newsRepo;
  com.melrodex.shots.data.ViewCountStore postCache;
  com.melrodex.shots.data.LikeRepository postStore;
  com.melrodex.shots.data.FollowRequestRepository followRequestStore;
  
  static
  {
    TimelineFeedLoader.class.getName();
  }
  
  protected TimelineFeedLoader()
  {
    super(TAG);
  }
  
  public final void loadTimeline(TimeLineId timeLineId, Long shift)
  {
    // A null shift means a first-page load. The cache is loaded whenever the network is down or
    // shift is null, so a first load while online shows the cached timeline and also fetches the
    // newest page.
    if ((!isNetworkAvailable()) || (shift == null)) {
      this.timelineStore.loadTimeLineFromCache(timeLineId);
    }
    if (isNetworkAvailable()) {
      try
      {
        long userId = timeLineId.getId();
        String username = timeLineId.getName();
        TimeLineId.Type type = timeLineId.getType();
        long lastId;
        // Example: a null shift gives lastId 0, so no last_id is sent and the newest page is
        // requested; a shift of 1234 sends last_id=1234.
        if (shift == null) {
          lastId = 0L;
        } else {
          lastId = shift;
        }
        ShotsApiInterface api = this.serviceClient.getApiInterface();
        
        switch (type)
        {
        case Home:
        {
          // Each branch adds last_id only when paging (lastId != 0). Each passes a
          // TimelineFeedCallback that keeps timeLineId and lastId for the reply.
          RequestParams params = new RequestParams("/lists/hybrid");
          if (lastId != 0L) {
            params.addParamValue("last_id", Long.valueOf(lastId));
          }
          
          api.getHomeFeed(this.serviceClient.buildParams(params, timeLineId.getFlowEvent()), new TimelineFeedCallback(this, timeLineId, lastId));
          
          break;
        }
        case User:
        {
          RequestParams params = new RequestParams("/lists/user");
          // A User timeline is addressed by id when the id is known, otherwise by username. With
          // neither, an ApiException is thrown, which the catch below reports as a failed update.
          if (userId != 0L)
          {
            params.addParamValue("request_user_id", Long.valueOf(userId));
          }
          else
          {
            if (TextUtils.isEmpty(username)) {
              throw new ApiException("Unsupported timeline " + timeLineId);
            }
            params.addParam("request_username", username);
          }
          if (lastId != 0L) {
            params.addParamValue("last_id", Long.valueOf(lastId));
          }
          
          api.getUserFeed(this.serviceClient.buildParams(params, timeLineId.getFlowEvent()), new TimelineFeedCallback(this, timeLineId, lastId));
          
          break;
        }
        case Tag:
        {
          RequestParams params = new RequestParams("/lists/tag_hash");
          // For a Tag timeline, the hashtag is carried in the TimeLineId's name.
          params.addParam("hashtag", username);
          if (lastId != 0L) {
            params.addParamValue("last_id", Long.valueOf(lastId));
          }
          
          api.getTagFeed(this.serviceClient.buildParams(params, timeLineId.getFlowEvent()), new TimelineFeedCallback(this, timeLineId, lastId));
          
          break;
        }
        case HotShots:
        {
          RequestParams params = new RequestParams("/lists/hotshots");
          if (lastId != 0L) {
            params.addParamValue("last_id", Long.valueOf(lastId));
          }
          
          api.getHotShots(this.serviceClient.buildParams(params, timeLineId.getFlowEvent()), new TimelineFeedCallback(this, timeLineId, lastId));
          
          break;
        }
        case Recent:
        {
          RequestParams params = new RequestParams("/lists/recent");
          if (lastId != 0L) {
            params.addParamValue("last_id", Long.valueOf(lastId));
          }
          
          api.getRecentShots(this.serviceClient.buildParams(params, timeLineId.getFlowEvent()), new TimelineFeedCallback(this, timeLineId, lastId));
          
          break;
        }
        case Demo:
          new RequestParams("demo/home");
          break;
        default: 
          // Any other type also ends in the catch block, which broadcasts a failed update.
          throw new ApiException("Unsupported type " + type);
        }
      }
      catch (ApiException exception)
      {
        // Failures here go through TimeLine.broadcastUpdateFailed, not through the EventBus events
        // that the other paths use.
        TimeLine.broadcastUpdateFailed(timeLineId, getApplicationContext(), false, false);
        return;
      }
    }
    else
    {
      // Offline with a null shift, 0 is used so that the Home event still gets a numeric offset.
      long shift2 = shift != null ? shift.longValue() : 0L;
      postTimelineUpdated(timeLineId.getType(), false, shift2);
    }
  }
  
  /**
   * Runs for both successful and failed replies. shift is the lastId the request used, and 0 means
   * a first page.
   */
  void handleTimelineResponse(TimeLineId timeLineId, HomeFeedResponse feedResponse, long shift)
  {
    UserSession userSession = this.session.getCachedUser();
    final GeneralUser user = feedResponse.user;
    
    if (user != null)
    {
      // The cached session is refreshed from the reply only when the reply's user is the signed-in
      // user.
      if ((userSession.getUserId() == user.id)) {
        userSession.updateFromServer(user);
      }
    }
    if (feedResponse.isSuccess())
    {
      // This page's last_id is used only by replaceTimeLine below, so it is stored only on a
      // first-page load.
      final String lastId = feedResponse.pageInfo.last_id;
      
      HomeFeedResponseDBModelsContainer dbModels = feedResponse.getDbModelsContainer();
      
      final ArrayList<PostDb> postDbs = dbModels.postDbs;
      final ArrayList<AdDb> adDbs = dbModels.adDbs;
      final ArrayList<BuddyDb> buddyDbs = dbModels.buddyDbs;
      
      // The posts are given to the like store and the view-count store before the timeline store
      // writes them.
      this.postStore.syncPosts(postDbs);
      this.postCache.recordViews(postDbs);
      
      // Stays null unless a User timeline was requested by username alone. In that case it is
      // rebuilt with the server's user id and the original flow event, and passed to the timeline
      // store together with the requested id.
      TimeLineId updatedTimeLineId = null;
      
      if (user != null)
      {
        if ((timeLineId.getId() == 0L)
          && (timeLineId.getType() == TimeLineId.Type.User) && (user != null))
        {
          TimeLineId newTimeLine = new TimeLineId(user.id, user.username, TimeLineId.Type.User);
          
          newTimeLine.setFlowEvent(timeLineId.getFlowEvent());
          
          updatedTimeLineId = newTimeLine;
        }
        final BuddyDb buddy = user.getBuddyDb();
        
        final FollowRequest followRequest = this.followRequestStore.findByUserId(buddy.getId());
        
        // A pinned user with no follow-request record gets a new record with status 0 and the
        // current time. An unpinned user who has a record has it removed below. Together these
        // keep the follow-request store in step with the server's pinned flag.
        if ((buddy.isPinned()) && (followRequest == null))
        {
          FollowRequestDb followRequestNew = new FollowRequestDb();
          followRequestNew.setUserId(buddy.getId());
          followRequestNew.setUsername(buddy.getUsername());
          followRequestNew.setUserIcon(buddy.getProfilePhotoSmall());
          
          followRequestNew.setStatus(0);
          followRequestNew.setChangeTime(Long.valueOf(System.currentTimeMillis()));
          
          this.followRequestStore.saveFollowRequest(followRequestNew);
        }
        
        BuddyDb existing = this.buddyStore.findBuddyEntity(buddy.getId());
        
        // Local-only state is copied from the stored buddy onto the server copy before it is
        // written back, so the server's buddy does not overwrite it. That state covers the friend,
        // requested, blocked, muted, notifying and flagged values, the add source and the ordering
        // indexes.
        if (existing != null)
        {
          buddy.setIsFriendLocal(existing.isFriendLocal());
          buddy.setIsRequestedLocal(existing.isRequestedLocal());
          buddy.setIsBlockedLocal(existing.isBlockedLocal());
          buddy.setBlockedState(existing.isBlockedState());
          buddy.setMutedLocal(existing.isMutedLocal());
          buddy.setNotifyingLocal(existing.getNotifyingLocal());
          buddy.setFlagged(existing.isFlagged());
          buddy.setAddSource(existing.getAddSource());
          buddy.setQuickAddIndex(existing.getQuickAddIndex());
          buddy.setRecommendedIndex(existing.getRecommendedIndex());
          buddy.setOrder(existing.getOrder());
          buddy.setOrderKey(existing.getOrderKey());
        }
        
        if ((!buddy.isPinned()) && (followRequest != null)) {
          followRequest.remove();
        }
        
        this.buddyStore.wrapBuddyForced(buddy, true, true, true);
      }
      // Lowest non-null user id among the received posts
      Long minUserId = null;
      for (PostDb post : postDbs)
      {
        Long postUserId = post.getUser_id();
        if ((minUserId != null) && ((postUserId == null) || (postUserId >= minUserId))) {
          postUserId = minUserId;
        }
        minUserId = postUserId;
      }
      // Example: a first load has shift 0, so isNewPage is false and replaceTimeLine runs; a
      // scroll with shift 500 makes isNewPage true and applyNetworkTimeLine runs.
      final boolean isNewPage = shift != 0L;
      // Ads are saved only for the Home timeline, and only when the reply carries at least one.
      if ((adDbs != null) && (!adDbs.isEmpty()) && (timeLineId.getType() == TimeLineId.Type.Home)) {
        this.adStore.saveAdsAsync(adDbs, isNewPage);
      }
      // True when the reply has no feed items; both timeline store calls receive this value.
      final boolean updatedTimeLineId2 = !feedResponse.hasFeedItems();
      if (shift == 0L) {
        this.timelineStore.replaceTimeLine(timeLineId, updatedTimeLineId, postDbs, isNewPage, updatedTimeLineId2, lastId);
      } else {
        this.timelineStore.applyNetworkTimeLine(timeLineId, updatedTimeLineId, postDbs, isNewPage, updatedTimeLineId2);
      }
      // Buddies bundled in the reply are bulk-saved for every type except User, whose owner buddy
      // was merged and saved above.
      if ((buddyDbs != null) && (!buddyDbs.isEmpty()) && (timeLineId.getType() != TimeLineId.Type.User)) {
        this.buddyStore.saveBuddiesInTx(buddyDbs, true);
      }
      // Posted last, after all stores have been written.
      postTimelineUpdated(timeLineId.getType(), true, shift);
      
    }
    else
    {
      String error = feedResponse.msg;
      // A non-private "User does not exist for username" error is reported as a buddy event, by id
      // or by name when the id is 0, and no timeline event is posted for it. Any other failure
      // posts a not-updated timeline event.
      if ((!feedResponse.isPrivate()) && (error != null) && (error.contains("User does not exist for username")))
      {
        if (timeLineId.getId() != 0L)
        {
          BuddyWrapper.postBuddyIdEvent(timeLineId.getId());
        }
        else if (!TextUtils.isEmpty(timeLineId.getName()))
        {
          BuddyWrapper.postBuddyNameEvent(timeLineId.getName());
        }
      }
      else
      {
        postTimelineUpdated(timeLineId.getType(), false, shift);
      }
    }
  }
  
  /**
   * Maps a timeline type to its EventBus event. Only the Home event carries the shift. Demo and
   * any other type post nothing.
   */
  static void postTimelineUpdated(TimeLineId.Type timelineType, boolean updated, long shift)
  {
    switch (timelineType)
    {
    case Home: 
      EventBus.getDefault().post(new HomeTimelineUpdatedEvent(updated, shift));
      break;
    case User: 
      EventBus.getDefault().post(new UserTimelineUpdatedEvent(updated));
      break;
    case Tag: 
      EventBus.getDefault().post(new HashtagTimelineUpdatedEvent(updated));
      break;
    case HotShots: 
      EventBus.getDefault().post(new TrendingTimelineUpdatedEvent(updated));
      break;
    case Recent: 
      EventBus.getDefault().post(new RecentTimelineUpdatedEvent(updated));
      break;
    default: 
      break;
    }
  }
  
  /**
   * Parses the string with Gson into a HomeFeedResponse and processes it with shift 0, so it
   * replaces the stored timeline the way a first-page network load does.
   */
  public final void parseTimelineJson(String responseStr, TimeLineId timeLineId)
  {
    Gson gson = new Gson();
    HomeFeedResponse response = (HomeFeedResponse)gson.fromJson(responseStr, HomeFeedResponse.class);
    
    handleTimelineResponse(timeLineId, response, 0L);
  }
  
  /**
   * When offline, no request is made and notifyReplyUpdated reports the filter as not updated.
   */
  public final void loadNewsByFilter(String filterType)
  {
    if (isNetworkAvailable())
    {
      RequestParams params = new RequestParams("/lists/news");
      params.addParam("filter", filterType);
      
      Map<String, String> actionParams = this.serviceClient.buildParams(params, null);
      this.serviceClient.getApiInterface().getNewsFeed(actionParams, new NewsFeedCallback(this, filterType));
    }
    else
    {
      notifyReplyUpdated(filterType);
    }
  }
  
  /**
   * Posts only for the exact filter "reply". type must not be null, because equals is called on
   * it.
   */
  static void notifyReplyUpdated(String type)
  {
    if (type.equals("reply")) {
      EventBus.getDefault().post(new ReplyShotsUpdatedEvent(false));
    }
  }
  
  /**
   * Requests /lists/news with no filter and hands the reply to NewsRefreshCallback. This method
   * makes no network check before sending.
   */
  final void refreshNewsFeed()
  {
    RequestParams params = new RequestParams("/lists/news");
    
    Map<String, String> actionParams = this.serviceClient.buildParams(params, null);
    this.serviceClient.getApiInterface().getNewsFeed(actionParams, new NewsRefreshCallback(this));
  }
  
  public final void loadSuggested(int cursor)
  {
    RequestParams params = new RequestParams("suggested");
    // A cursor of -1 means the first page: no cursor parameter is sent, and true is passed to
    // saveBuddyListInTx.
    if (cursor != -1) {
      params.addParamValue("cursor", Integer.valueOf(cursor));
    }
    try
    {
      // Unlike the timeline and news requests, this call blocks until the server answers.
      String result = sendRequest(params);
      ApiResponse response = new ApiResponse(result);
      if (response.isSuccess())
      {
        JsonArray recommendedArr = response.getArray("suggested");
        
        List<BuddyDb> buddies = new ArrayList<>(recommendedArr.size());
        
        Iterator<JsonElement> iterator = recommendedArr.iterator();
        // Each element of the suggested array is parsed into a BuddyDb, in the order the server
        // sent them.
        while (iterator.hasNext())
        {
          JsonElement buddyObj = iterator.next();
          BuddyParser parser = new BuddyParser((JsonObject)buddyObj);
          buddies.add(parser.parse());
        }
        JsonObject pageInfoObj = response.getObject("pageInfo");
        
        ApiResponse.getInt(pageInfoObj, "cursor");
        
        this.buddyStore.saveBuddyListInTx(buddies, cursor == -1);
        
        getApplicationContext();
        BuddyWrapper.postRecommendedUpdated();
      }
      else
      {
        android.support.v4.d.a_2.a(TAG, "Load failed: " + result, "load suggested");
        getApplicationContext();
        // An unsuccessful reply or an ApiException sends listeners a cleared event instead of an
        // updated one.
        BuddyWrapper.postRecommendedCleared();
      }
    }
    catch (ApiException e)
    {
      android.support.v4.d.a_2.a(TAG, "Load failed", e, "load suggested");
      getApplicationContext();
      BuddyWrapper.postRecommendedCleared();
      return;
    }
    catch (ImportAbortedException e)
    {
      // An ImportAbortedException ends in a sign-out after a password change, and no
      // recommended-users event is posted.
      signOutAfterPasswordChange();
    }
  }
}
