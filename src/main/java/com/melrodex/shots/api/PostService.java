/*
 * Loads one post by resource id or web identifier, stores it together with any post it reacts to,
 * and saves their authors. It can also report a post or close an ad. loadSinglePost sends the
 * request with a SinglePostCallback, whose reply reaches access$2900. Each post is written through
 * storePost, which updates likes, view counts, the post repository and the shared postCache, then
 * posts a SinglePostUpdatedEvent. reportInappropriate and closeAd2 only send a request with a
 * callback that does base handling.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.apiEvent.SinglePostUpdatedEvent;
import com.melrodex.shots.apiModels.GeneralUser;
import com.melrodex.shots.apiModels.HomeFeedResponse;
import com.melrodex.shots.apiModels.PostResource;
import com.melrodex.shots.apiModels.ReactTo;
import com.melrodex.shots.apiModels.ResourceItem;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.LikeRepository;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.data.ViewCountStore;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLineId;

import java.util.Collections;
import java.util.Map;

public class PostService extends ApiIntentService {
    private static final String TAG = PostService.class.getSimpleName();
    BuddyRepository buddyStore;
    PostRepository dataManager;
    LikeRepository dbRepository;
    ViewCountStore feedStore;
    /**
     * Static and shared by all instances. storePost dereferences it, so it has to be set before
     * any single-post reply is handled.
     */
    public static PostListener postCache;

    static void access$2900(PostService postService, TimeLineId timeLineId, HomeFeedResponse homeFeedResponse, boolean fromNotification, int pushNumber) {
        ResourceItem resourceItem;
        // Only the first feed item is used. A failed reply, one without feed items, or a null
        // first item stores nothing and sends no notification broadcast.
        if (homeFeedResponse.isSuccess() && homeFeedResponse.hasFeedItems() && (resourceItem = homeFeedResponse.items.get(0)) != null) {
            PostResource postResource = resourceItem.resource;
            GeneralUser generalUser = resourceItem.user;
            ReactTo reactTo = resourceItem.react_to;
            // The reacted-to post is stored first, under the caller's timeLineId. Its timeline is a
            // SinglePost TimeLineId built from its post id.
            if (reactTo != null && reactTo.resource != null) {
                GeneralUser generalUser2 = reactTo.user;
                PostDb postDb = reactTo.resource.getPostDb(generalUser2, null);
                postDb.setTimeline_id(new TimeLineId(postDb.getResource_id().longValue(), TimeLineId.Type.SinglePost).toString());
                postService.storePost(timeLineId, postDb);
                // The reacted-to author is saved unless its id matches the item's user,
                // who is saved below.
                if (generalUser2 != null && (generalUser == null || generalUser2.id != generalUser.id)) {
                    postService.buddyStore.saveBuddy(generalUser2.getBuddyDb());
                }
            }
            if (postResource != null) {
                PostDb postDb2 = postResource.getPostDb(generalUser, reactTo);
                // The main post's timeline is the requested timeLineId string, unlike the reacted-to
                // post.
                postDb2.setTimeline_id(timeLineId.toString());
                postService.storePost(timeLineId, postDb2);
            }
            if (generalUser != null) {
                postService.buddyStore.saveBuddy(generalUser.getBuddyDb());
            }
            // The broadcast uses the id of the requested TimeLineId and is sent only after both
            // posts and their authors are stored.
            if (fromNotification) {
                Post.broadcastFromNotification(postService.getApplicationContext(), timeLineId.getId(), pushNumber);
            }
        }
    }

    protected PostService() {
        super(TAG);
    }

    public final void loadSinglePost(long j, boolean z, int i, FlowEvent flowEvent) {
        TimeLineId timeLineId = new TimeLineId(j, TimeLineId.Type.SinglePost);
        RequestParams addParam = new RequestParams("/post/byResource");
        // When the TimeLineId reports id 0, getName() is sent as "webident" instead of
        // "resource_id". Both cases add type=photo.
        if (timeLineId.getId() != 0) {
            addParam.addParamValue("resource_id", Long.valueOf(timeLineId.getId()));
        } else {
            addParam.addParam("webident", timeLineId.getName());
        }
        addParam.addParam("type", "photo");
        Map<String, String> params = this.serviceClient.buildParams(addParam, flowEvent);
        // The callback keeps timeLineId, the notification flag and the push number, so access$2900
        // can use them when the reply arrives.
        this.serviceClient.getApiInterface().getPost(params, new SinglePostCallback(this, timeLineId, z, i));
    }

    /**
     * Steps run in this order: liked emoji and view count keyed by resource id, then the post
     * repository, then the cache. The event last uses the local getId, not the resource id.
     */
    private void storePost(TimeLineId timeLineId, PostDb postDb) {
        this.dbRepository.updateLikedEmoji(postDb.getResource_id().longValue(), postDb.getReaction());
        this.feedStore.recordView(postDb.getResource_id().longValue(), postDb.getViewCount());
        this.dataManager.replaceSinglePost(timeLineId, postDb);
        postCache.addPosts(Collections.singleton(postDb));
        de.greenrobot.event.EventBus.getDefault().post(new SinglePostUpdatedEvent(postDb.getId().longValue()));
    }

    public final void reportInappropriate(long j) {
        Map<String, String> params = this.serviceClient.buildParams(new RequestParams("/post/incident").addParamValue("resource_id", Long.valueOf(j)).addParam("type", "photo"), null);
        this.serviceClient.getApiInterface().reportPost(params, new ReportPostCallback(this));
    }

    public final void closeAd2(String str) {
        Map<String, String> params = this.serviceClient.buildParams(new RequestParams("/ad/close").addParam("ad_id", str), null);
        this.serviceClient.getApiInterface().closeAd(params, new CloseAdCallback(this));
    }
}
