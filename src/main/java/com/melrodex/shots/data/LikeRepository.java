/*
 * Keeps per-post LikeDb rows keyed by post id, with two string values read through getUserId and
 * getShotId. getLikedEmoji prefers the getUserId value and falls back to getShotId when that is
 * empty. setLikedEmoji writes the first value and posts a LikeEvent, while upsertLikedEmoji and
 * setLocalLikedEmoji write the second. initialize must run before use, and reload refetches the
 * DAO after a database wipe.
 */
package com.melrodex.shots.data;

import android.text.TextUtils;

import com.melrodex.shots.api.data.repo.greendao.LikeDb;
import com.melrodex.shots.api.data.repo.greendao.LikeDbDao;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.event.LikeEvent;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class LikeRepository implements  ReloadableListener,LikedEmojiStore {

    ShotsDbHelper dbHelper;

    private LikeDbDao dao;

    public LikeRepository() {
    }
    
    final void initialize(){
    	
        dao = dbHelper.getSession().getLikeDbDao();
        dbHelper.addListener(this);
    }
    
    @Override
    public final void setLikedEmoji(long postId, String emoji) {
    	// A null or empty emoji replaces the row with empty strings and posts no event.
    	if(TextUtils.isEmpty(emoji)){
    		final LikeDb like = new LikeDb(postId, "", "");
    		dao.insertOrReplace(like);
    	}else{
    		LikeDb like = dao.load(postId);
    		boolean newOb = false;
    		if(like == null){
    			like = new LikeDb(postId, emoji, emoji);
    			newOb = true;
    		}else{
    			like.setUserId(emoji);
    		}
    		if(newOb){
    			dao.insert(like);
    		}else{
    			dao.update(like);
    		}
    		EventBus.getDefault().post(new LikeEvent(postId, emoji));
    	}
    }
    
    public final void syncPosts(List<PostDb> posts) {
        dbHelper.runInTransaction(new PostCacheWriter(this, posts), dao);
    }

    public final void updateLikedEmoji(long postId, String emoji) {
        upsertLikedEmoji(postId, emoji);
    }


    final void upsertLikedEmoji(long postId, String emoji) {
        if (emoji == null) {
            emoji = "";
        }
        LikeDb like = dao.load(postId);
        if (like == null) {
            like = new LikeDb(postId, emoji, null);
            dao.insert(like);
        } else {
            like.setShotId(emoji);
            dao.update(like);
        }
    }

   final @Override
    public String getLikedEmoji(long postId) {
        LikeDb like = getLikeOrThrow(postId);
        // Example: a getUserId of "" and a getShotId of "x" give "x".
        return like != null ? (TextUtils.isEmpty(like.getUserId()) ? like.getShotId() : like.getUserId()) : null;
    }
    
    @SuppressWarnings("unused")
	public final List<LikeDb> getLikedEmojis() {
    	// Keeps rows whose Liked_emoji_local column is neither null nor empty.
    	QueryBuilder<LikeDb> qb = QueryBuilder.internalCreate(dao)
    	  .where(LikeDbDao.Properties.Liked_emoji_local.isNotNull(), new WhereCondition[0])
    	  .where(LikeDbDao.Properties.Liked_emoji_local.notEq(""), new WhereCondition[0]);
        return qb.list();
    }
    
    public final String getLocalLikedEmoji(long postId) {
        final LikeDb likeDb = getLikeOrThrow(postId);
        return likeDb == null ? null : likeDb.getUserId();
    }

    
    
    /**
     * The assert fires only when assertions are enabled; otherwise a missing row comes back as
     * null.
     */
    private LikeDb getLikeOrThrow(long postId) {
        LikeDb like = dao.load(postId);
        assert (like != null) : "unexpected post " + postId;
        return like;
    }

    /**
     * Empties the getUserId value so getLikedEmoji falls back to the emoji written here.
     */
    public final void setLocalLikedEmoji(long postId, String emoji) {
        LikeDb like = getLikeOrThrow(postId);
        like.setUserId("");
        like.setShotId(emoji);
        dao.update(like);
    }

    @Override
    public final void reload() {
        dao = dbHelper.getSession().getLikeDbDao();
    }
}
