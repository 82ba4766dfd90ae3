/*
 * Caches post timelines in memory on top of a greenDAO post table. Timelines are paged in from
 * storage, replaced with network results, and single posts are saved or deleted. replaceTimeLine
 * runs delete-then-apply in a transaction. The apply step publishes the new timeline in memory at
 * once and queues its rows for saving on one background thread. init must run after daoManager is
 * set. A reload clears the memory cache and refreshes the DAO.
 */
package com.melrodex.shots.data;

import de.greenrobot.event.EventBus;
import de.greenrobot.dao.query.WhereCondition;

import de.greenrobot.dao.query.QueryBuilder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.data.repo.greendao.PostDbDao;
import com.melrodex.shots.apiEvent.SinglePostUpdatedEvent;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EBean;

@EBean
public class PostRepository implements ReloadableListener, PostDeleter, EntityStore {
   private static final String TAG = PostRepository.class.getSimpleName();
   LikeRepository postMeta;
   CurrentUserRepository userCache;
   ViewCountStore userSession;
   ShotsDbHelper daoManager;
   Context context;
   /**
    * Taken from the helper's session in init and again in reload.
    */
   PostDbDao postDao;
   /**
    * In-memory timelines by id. They are filled by cache loads and network applies, and emptied on
    * reload.
    */
   private Map<TimeLineId, TimeLine> timeLines = new HashMap<TimeLineId, TimeLine>();
   /**
    * One worker thread, so timeline saves and user-timeline clears run in the order they were
    * queued.
    */
   private ExecutorService executor = Executors.newSingleThreadExecutor();
   /**
    * Shared placeholder returned by getTimeLine when neither memory nor storage has the timeline.
    * It is never put in the map.
    */
   private TimeLine emptyTimeLine = new TimeLine(TimeLineId.EMPTY, new ArrayList(), true, this, false);

   /**
    * Must run after daoManager is set; it also registers this object with the helper as a
    * ReloadableListener.
    */
   final void init() {
      this.postDao = this.daoManager.getSession().getPostDbDao();
      daoManager.addListener(this);
   }

   public final synchronized TimeLine getTimeLine(TimeLineId timeLineId) {
      TimeLine timeline = (TimeLine) this.timeLines.get(timeLineId);
      if (timeline == null) {
         this.loadTimeLineFromCache(timeLineId);
         timeline = (TimeLine) this.timeLines.get(timeLineId);
         if (timeline == null) {
            timeline = this.emptyTimeLine;
         }
      }
      return timeline;
   }

   public final synchronized void replaceTimeLine(TimeLineId timeLineId, TimeLineId previousTimeLineId, ArrayList<PostDb> posts, boolean forceRefresh, boolean showLoader, String message) {
      int i;
      // Hot-shot posts record their list position before saving, e.g. the third post gets index 2.
      if (timeLineId.getType() == TimeLineId.Type.HotShots) {
         for (i = 0; i < posts.size(); i++) {
            PostDb post = (PostDb) posts.get(i);
            post.setHotShotIndex(Integer.valueOf(i));
         }
      }
      // Deletion and the apply step run together through the helper's transaction runner; see
      // TimeLineUpdateTask.
      daoManager.runInTransaction(new TimeLineUpdateTask(this, timeLineId, previousTimeLineId, posts, forceRefresh, showLoader, message));
   }

   public final synchronized void applyNetworkTimeLine(TimeLineId timeLineId, TimeLineId previousTimeLineId, ArrayList<PostDb> posts, boolean forceRefresh, boolean showLoader) {
      TimeLineId targetTimeLineId;
      // A previous id, when given, is where the posts are stored and cached. timeLineId still goes
      // to the reload broadcast.
      if (previousTimeLineId == null) {
         targetTimeLineId = timeLineId;
      } else {
         targetTimeLineId = previousTimeLineId;
      }

      ArrayList<Post> poses = new ArrayList<Post>();
      for (PostDb post : posts) {
         poses.add(this.toPostItem(post));
      }

      TimeLine network = new TimeLine(targetTimeLineId, poses, showLoader, this, true);
      TimeLine loaded = network;
      // With forceRefresh, the network posts are merged with the timeline already cached under the
      // target id, which may be null.
      if (forceRefresh) {
         loaded = loaded.merge(this.timeLines.get(targetTimeLineId));
      }
      // Stored rows of the target are cleared only when no merge happened or merge returned the
      // network timeline itself. Otherwise the old rows stay.
      if (loaded == network) {
         List<PostDb> delete = this.queryTimeLinePosts(targetTimeLineId, null, false);
         Log.d(TAG, "delete in transaction(): " + String.valueOf(delete.size()) + " posts");
         postDao.deleteInTx(delete);
      }
      // Rows are written later on the executor thread, so storage can lag behind the map updated
      // just below.
      executor.execute(new TimeLineSaveTask(this, targetTimeLineId, posts));

      timeLines.put(loaded.getId(), loaded);
      loaded.broadcastReload(context, "loaded from network", showLoader, previousTimeLineId, timeLineId);
   }

   /**
    * Runs savePost in a PostSaveTask through the helper's transaction runner. The task is always
    * built with true, so the saved entity is detached.
    */
   private void savePostAsync(PostDb post, boolean overwriteExisting){
      daoManager.runInTransaction(new PostSaveTask(this, post, true));
   }

   /**
    * Matches a stored row by resource id, and also by timeline id when the post has one. With an
    * empty timeline id, the first row of that resource matches.
    */
   static void savePost(PostDb post, PostDbDao postDao, boolean overwriteExisting){
      List postDbs;
      PostDbDao postDbDao = postDao;
      QueryBuilder builder = QueryBuilder.internalCreate(postDbDao);
      if (TextUtils.isEmpty(post.getTimeline_id())) {
         builder.where(PostDbDao.Properties.Resource_id.eq(post.getResource_id()), new WhereCondition[0]).limit(1);
      } else {
         builder.where(PostDbDao.Properties.Resource_id.eq(post.getResource_id()), new WhereCondition[]{PostDbDao.Properties.Timeline_id.eq(post.getTimeline_id())}).limit(1);
      }
      postDbs = builder.list();
      PostDb existingPost = postDbs.isEmpty() ? null : (PostDb) postDbs.get(0);
      // An update keeps the stored primary key and fills each null react_to field from the stored
      // row. E.g. an incoming null react_to_username keeps the stored value, while non-null
      // incoming values win.
      if (existingPost != null) {
         post.setId(existingPost.getId());
         post.setReact_to_owner_id(post.getReact_to_owner_id() != null ? post.getReact_to_owner_id() : existingPost.getReact_to_owner_id());
         post.setReact_to_res_id(post.getReact_to_res_id() != null ? post.getReact_to_res_id() : existingPost.getReact_to_res_id());
         post.setReact_to_thum_pic(post.getReact_to_thum_pic() != null ? post.getReact_to_thum_pic() : existingPost.getReact_to_thum_pic());
         post.setReact_to_username(post.getReact_to_username() != null ? post.getReact_to_username() : existingPost.getReact_to_username());
         post.setReact_to_188size(post.getReact_to_188size() != null ? post.getReact_to_188size() : existingPost.getReact_to_188size());
         post.setReact_to_320size(post.getReact_to_320size() != null ? post.getReact_to_320size() : existingPost.getReact_to_320size());

         postDbDao.update(post);
      } else {
         post.setId(Long.valueOf(postDbDao.insert(post)));
      }
      // detach drops the entity from the DAO's identity scope, so later loads build a fresh object
      // instead of returning this one.
      if(overwriteExisting){
         postDbDao.detach(post);
      }
   }


   public final synchronized void insert(PostDb post) {
      savePostAsync(post, true);
   }

   private Post toPostItem(PostDb postObj) {
      return new Post(postObj, this.postMeta, this.userCache);
   }

   private synchronized void putPostNow(final PostDb post) {
      savePostAsync(post, true);
   }

   public final synchronized void replaceSinglePost(TimeLineId timeLineId, PostDb postObj) {
      // userId holds the post's resource id. The copy removed is the one stored under the
      // SinglePost timeline id built from it.
      Long userId = postObj.getResource_id();
      QueryBuilder query = QueryBuilder.internalCreate(this.postDao);
      WhereCondition[] oArr = new WhereCondition[1];
      oArr[0] = PostDbDao.Properties.Timeline_id.eq(new TimeLineId(userId.longValue(), TimeLineId.Type.SinglePost).toString());
      List postsToDelete = query.where(PostDbDao.Properties.Resource_id.eq(userId), oArr).list();
      this.postDao.deleteInTx(postsToDelete);
      // Both branches save through savePostAsync, matching against the post's own timeline id, not
      // the SinglePost one.
      if (timeLineId.getId() != 0) {
         insert(postObj);
      } else {
         timeLineId.getId();
         postObj.getResource_id().longValue();
         putPostNow(postObj);
      }
   }


   public final synchronized void loadTimeLineFromCache(TimeLineId timeLineId) {
      boolean forceRefresh = false;
      TimeLine currentTimeLine = timeLines.get(timeLineId);
      // Paging by resource id: if the cached timeline's oldest post id is 500, only rows below 500
      // are fetched.
      Long newestPostId = currentTimeLine != null ? Long.valueOf((long) currentTimeLine.getOldestPostId()) : null;
      List<PostDb> postDbs = this.queryTimeLinePosts(timeLineId, newestPostId, forceRefresh);
      List<Post> posts = new ArrayList();
      for (PostDb postObj : postDbs) {
         posts.add(toPostItem(postObj));
      }

      // No rows gives a reload broadcast of the cached timeline with the loader shown, or a
      // failure broadcast when nothing is cached.
      if (posts.isEmpty()) {
         if (currentTimeLine != null) {
            currentTimeLine.broadcastReload(this.context, "Empty loaded from cache", true, null, null);
         } else {
            TimeLine.broadcastUpdateFailed(timeLineId, this.context, false, true);
         }
      } else {
         TimeLine loadedTimeLine = new TimeLine(timeLineId, posts, forceRefresh, this, true);
         // merge receives null when nothing was cached yet; the result replaces the map entry.
         currentTimeLine = loadedTimeLine.merge(currentTimeLine);
         this.timeLines.put(timeLineId, currentTimeLine);
         currentTimeLine.broadcastReload(this.context, "Loaded from cache", forceRefresh, null, null);
      }
   }

   public final synchronized Post getPost(long postId) {
      QueryBuilder builder = QueryBuilder.internalCreate(this.postDao);
      builder.where(PostDbDao.Properties.Resource_id.eq(Long.valueOf(postId)), new WhereCondition[0]).limit(1);
      List post = builder.list();
      return post.isEmpty() ? null : toPostItem((PostDb) post.get(0));
   }

   public final synchronized Map<Long, Post> getPosts(List<Long> ids) {
      PostDbDao pdao = daoManager.getSession().getPostDbDao();
      HashMap<Long, Post> postItems = new HashMap();
      for (List chunk : android.support.v4.d.a_2.a(ids, 800)) {
         List<PostDb> postObjs = QueryBuilder.internalCreate(pdao).where(PostDbDao.Properties.Resource_id.in(chunk), new WhereCondition[0]).list();
         for (PostDb postObj : postObjs) {
            Post postItem = toPostItem(postObj);
            // Keyed by resource id, so when several timelines hold the same resource only the last
            // row listed remains.
            postItems.put(postObj.getResource_id(), postItem);
         }
      }
      return postItems;
   }

   public final synchronized Post getPostInTimeLine(long postId, TimeLineId timeLineId) {
      return getPostInTimeLineById(postId, timeLineId.toString());
   }

   public final synchronized Post getPostInTimeLineById(long postId, String paramTimeLineId) {
      List post = QueryBuilder.internalCreate(this.postDao).where(PostDbDao.Properties.Resource_id.eq(postId), new WhereCondition[]{PostDbDao.Properties.Timeline_id.eq(paramTimeLineId)}).limit(1).list();
      return post.isEmpty() ? null : toPostItem((PostDb) post.get(0));
   }

   @Override
   public final void deleteByResourceId(long resourceId) {
      QueryBuilder builder = QueryBuilder.internalCreate(postDao);
      List posts = builder.where(PostDbDao.Properties.Resource_id.eq(resourceId), new WhereCondition[0]).list();
      Log.d(TAG, "delete in transaction(): " + String.valueOf(posts.size()) + " posts");
      postDao.deleteInTx(posts);
   }

   public final void deleteByUserId(long userId) {
      QueryBuilder builder = QueryBuilder.internalCreate(postDao);
      List posts = builder.where(PostDbDao.Properties.User_id.eq(userId), new WhereCondition[0]).list();
      Log.d(TAG, "delete in transaction(): " + String.valueOf(posts.size()) + " posts");
      postDao.deleteInTx(posts);
   }


   /**
    * Reached from the executor via TimeLineSaveTask. Being synchronized, it waits for any running
    * repository call.
    */
   synchronized void saveTimeLinePosts(TimeLineId timeLineId, ArrayList<PostDb> posts) {
      final String timeLineTitle = timeLineId.toString();
      PostListSaveTask postList = new PostListSaveTask(this, posts, timeLineTitle);
      daoManager.runInTransaction(postList);
   }

   private List<PostDb> queryTimeLinePosts(TimeLineId timeLineId, Long oldResourceId, boolean forceRefresh) {
      QueryBuilder builder = QueryBuilder.internalCreate(this.postDao);
      if (oldResourceId == null) {
         builder.where(PostDbDao.Properties.Timeline_id.eq(timeLineId.toString()), new WhereCondition[0]);
      } else {
         // The "<?" condition binds oldResourceId as an exclusive upper bound on the resource id.
         builder.where(PostDbDao.Properties.Timeline_id.eq(timeLineId.toString()), new WhereCondition[]{new WhereCondition.PropertyCondition(PostDbDao.Properties.Resource_id, "<?", oldResourceId)});
      }
      return builder.list();
   }

   @Override
   public final void upsert(Object entity) {
      upsert((PostDb) entity);
   }

   public final synchronized void upsert(PostDb entity) {
      savePostAsync(entity, true);
   }

   public final synchronized void updatePostInTimeLines(PostDb updatePostObj){
      // In each cached timeline, the first post with a matching id gets the new caption and its
      // subject set from location. One SinglePostUpdatedEvent is posted per matching timeline.
      for (TimeLine tl : timeLines.values()) {
         boolean itemExists = false;
         for (Post post : tl.getPosts()) {
            if (post.getPostId() == updatePostObj.getResource_id()) {
               post.setCaption(updatePostObj.getCaption());
               post.setSubject(updatePostObj.getLocation());
               EventBus.getDefault().post(new SinglePostUpdatedEvent(post.getPostId()));
               itemExists = true;
               break;
            }
         }
         // Without a match, the post is appended only to the timeline whose id string equals the
         // post's timeline_id.
         if (!(itemExists || !tl.getId().toString().equals(updatePostObj.getTimeline_id()))) {
            tl.getPosts().add(new Post(updatePostObj, postMeta, userCache));
         }
      }
   }

   public final void clearTimeLines(){
      timeLines.clear();
   }

   public final synchronized void deleteTimeLine(TimeLineId timeLineId) {
      timeLines.remove(timeLineId);
      List<PostDb> postsToDelete = QueryBuilder.internalCreate(this.postDao)
          .where(PostDbDao.Properties.Timeline_id.eq(timeLineId.toString()), new WhereCondition[0])
          .list();
      this.postDao.deleteInTx(postsToDelete);
   }

   public final void deleteUserTimeLine(long userId, String timeLineTitle) {
      executor.execute(new UserTimeLineClearTask(this, userId, timeLineTitle));
   }

   @Override
   public final void reload() {
      // Drops every cached timeline and fetches the DAO from the helper's current session.
      this.clearTimeLines();
      this.postDao = this.daoManager.getSession().getPostDbDao();
   }

   @Override
   public final void insert(Object entity) {
      throw new UnsupportedOperationException();
   }

}
