/*
 * Reads and replaces two greenDAO news tables and joins each row with buddy data, and each plain
 * news row also with its post, before returning model objects. Replacements pass a
 * delete-all-then-insert task to runInTransaction. The replace and load helpers are synchronized
 * on the repository, so they run one at a time. initDaos must run after daoSession is set, because
 * both daos come from its session; the provider sets the three services and then calls it.
 */
package com.melrodex.shots.data;

import de.greenrobot.event.EventBus;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.melrodex.shots.api.data.repo.greendao.MyNewsDb;
import com.melrodex.shots.api.data.repo.greendao.MyNewsDbDao;
import com.melrodex.shots.api.data.repo.greendao.MyReplyNewsDb;
import com.melrodex.shots.api.data.repo.greendao.MyReplyNewsDbDao;
import com.melrodex.shots.apiEvent.ReplyShotsUpdatedEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.MyNewsItem;
import com.melrodex.shots.model.MyReplyNews;
import com.melrodex.shots.model.Post;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EBean;

@EBean
public class MyNewsRepository {
    // Dao
    MyReplyNewsDbDao replyNewsDao;
    MyNewsDbDao newsDao;

    //Services
    ShotsDbHelper daoSession;
    BuddyRepository shotLoader;
    PostRepository userProfileLoader;

    // Init daos
    final void initDaos() {
        // Dao
        this.replyNewsDao = this.daoSession.getSession().getMyReplyNewsDbDao();
        this.newsDao = this.daoSession.getSession().getMyNewsDbDao();
    }

    /**
     * The ReplyShotsUpdatedEvent is posted only after runInTransaction returns, so listeners
     * reading reply news see the new rows.
     */
    public final synchronized void replaceReplyNews(final List<MyReplyNewsDb> news) {
        this.daoSession.runInTransaction(new ReplyNewsReplaceTask(this, news));
        EventBus.getDefault().post(new ReplyShotsUpdatedEvent(true));
    }

    private synchronized boolean replaceNews(final List<MyNewsDb> news) {
        this.daoSession.runInTransaction(new NewsReplaceTask(this, news));
        return true;
    }

    private synchronized List<MyNewsDb> loadNews() {
        return this.newsDao.loadAll();
    }

    private synchronized List<MyReplyNewsDb> loadReplyNews() {
        return this.replyNewsDao.loadAll();
    }

    /**
     * Keeps a row only if its buddy is unknown, not followed, or still requested: rows for buddy 1
     * (followed, not requested), 2 (not followed) and 3 (no record) keep 2 and 3. The kept rows
     * then replace the whole table, and true is returned once that finishes.
     */
    public final boolean replaceVisibleNews(final List<MyNewsDb> news) {
        List<Long> ids = new ArrayList<Long>(news.size());
        List<MyNewsDb> visibleNews = new ArrayList<>();
        for (MyNewsDb agg : news) {
            ids.add(agg.getBuddyId());
        }
        // One batch lookup for all ids with no extra where conditions.
        Map<Long, BuddyWrapper> buddyMap = this.shotLoader.loadBuddyMapByIds(ids, new WhereCondition[0]);

        for (MyNewsDb agg : news){
            BuddyWrapper buddy = buddyMap.get(agg.getBuddyId());
            if (buddy == null ||  !buddy.isFollowing() || buddy.isRequested()) {
                visibleNews.add(agg);
            }
        }

        return this.replaceNews(visibleNews);
    }

    /**
     * Items follow the order of loadAll, and a row whose buddy is not found still yields an item
     * with a null buddy.
     */
    public final List<MyReplyNews> getReplyNews() {
        List<MyReplyNewsDb> replyNewsDbList = this.loadReplyNews();
        List<MyReplyNews> myReplyNewsList = new LinkedList<>();

        List<Long> ids = new ArrayList<Long>(replyNewsDbList.size());
        for (MyReplyNewsDb replyNews : replyNewsDbList) {
            ids.add(replyNews.getBuddyId());
        }

        Map<Long, BuddyWrapper> buddyMap = this.shotLoader.loadBuddyMapByIds(ids, new WhereCondition[0]);


        for (MyReplyNewsDb replyNews : replyNewsDbList) {
            BuddyWrapper buddy = buddyMap.get(replyNews.getBuddyId());
            myReplyNewsList.add(new MyReplyNews(replyNews, buddy));
        }

        return myReplyNewsList;
    }

    /**
     * Builds items in table order from one batch buddy lookup and one batch post lookup keyed by
     * post resource id; an item gets null for whichever lookup has no match.
     */
    public final List<MyNewsItem> getNews() {
        List<MyNewsDb> newsDbList = this.loadNews();
        List<MyNewsItem> myNewsItemList = new LinkedList<>();

        List<Long> ids = new ArrayList<Long>(newsDbList.size());
        List<Long> resourceIds = new ArrayList<Long>(newsDbList.size());
        for (MyNewsDb news : newsDbList) {
            ids.add(news.getBuddyId());
            resourceIds.add(news.getPostResourceId());
        }

        Map<Long, BuddyWrapper> buddyMap = this.shotLoader.loadBuddyMapByIds(ids, new WhereCondition[0]);
        Map<Long, Post> posts = this.userProfileLoader.getPosts(resourceIds);

        for (MyNewsDb news : newsDbList) {
            BuddyWrapper shotWrapper = buddyMap.get(news.getBuddyId());
            Post post = posts.get(news.getPostResourceId());
            myNewsItemList.add(new MyNewsItem(news, shotWrapper, post));
        }

        return myNewsItemList;

    }

    /**
     * Removes this buddy's rows except those of type profile, all in one delete transaction; a
     * buddy with no matching rows gives an empty delete.
     */
    public final synchronized void deleteBuddyProfileNews(long buddyId) {
        List<MyNewsDb> buddyNews = QueryBuilder.internalCreate(this.newsDao)
                .where(MyNewsDbDao.Properties.Buddy_id.eq(buddyId),
                        new WhereCondition[]{MyNewsDbDao.Properties.Type.notEq(MyNewsItem.Type.profile)})
                .list();
        this.newsDao.deleteInTx(buddyNews);
    }
}
