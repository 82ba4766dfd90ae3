/*
 * Stores follow requests through the greenDAO DAO held in dao, which is null until initialize
 * runs. initialize also registers the repository with the helper, so reload swaps in a fresh DAO
 * after a database wipe. As an EntityStore, insert deletes the given row and upsert updates it.
 * Reads turn rows into FollowRequest objects bound back to this repository, and replaceAll swaps
 * the whole table inside one transaction.
 */
package com.melrodex.shots.data;

import android.content.Context;

import com.melrodex.shots.api.data.repo.greendao.FollowRequestDb;
import com.melrodex.shots.api.data.repo.greendao.FollowRequestDbDao;
import com.melrodex.shots.event.FollowRequestUpdatedEvent;
import com.melrodex.shots.model.FollowRequest;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class FollowRequestRepository implements  ReloadableListener, EntityStore {
    private static final String LOG_TAG = FollowRequestRepository.class.getName();

    Context context;

    ShotsDbHelper dbHelper;

    /**
     * Package-visible so ReplaceFollowRequestsTask can reach it inside a transaction.
     */
    FollowRequestDbDao dao;

    public FollowRequestRepository() {
    }

    @Override
    public void insert(final Object entity) {
        deleteFollowRequest((FollowRequestDb)entity);
    }

    @Override
    public void upsert(final Object entity) {
        updateFollowRequest((FollowRequestDb)entity);
    }
    
    final void initialize(){
        dao = dbHelper.getSession().getFollowRequestDbDao();
        dbHelper.addListener(this);
    }

    /**
     * Inserts a new row. When a row with the same id exists, it keeps that row's stored status and
     * overwrites the other columns. In both cases a FollowRequestUpdatedEvent is posted after the
     * write.
     */
    public final synchronized void saveFollowRequest(FollowRequestDb item) {
        FollowRequestDb existing = dao.load(item.getId());
        if (existing == null) {
            dao.insert(item);
        } else {
            item.setStatus(existing.getStatus());
            dao.update(item);
        }
        EventBus.getDefault().post(new FollowRequestUpdatedEvent(item));
    }

    /**
     * runInTransaction rolls back on failure instead of throwing, so a failed replace leaves the
     * old rows in place.
     */
    public final synchronized void replaceAll(List<FollowRequestDb> follow) {
        dbHelper.runInTransaction(new ReplaceFollowRequestsTask(this, follow), dao);
    }
    
    public final synchronized FollowRequest findByUserId(long pk) {
        // unique() throws when more than one row has this user id, and returns null when none has.
        FollowRequestDb existing = QueryBuilder.internalCreate(dao).where(FollowRequestDbDao.Properties.UserId.eq(pk), new WhereCondition[0]).unique();
        return existing == null ? null : new FollowRequest(existing, context, this);
    }

    private synchronized void updateFollowRequest(FollowRequestDb item) {
        dao.update(item);
    }

    private synchronized void deleteFollowRequest(FollowRequestDb item) {
        dao.delete(item);
    }

    /**
     * Status 0 marks a pending request, and getNotPending returns every other status. Both lists
     * are ordered by ascending id.
     */
    public final synchronized List<FollowRequest> getPending() {
        return queryRequests(FollowRequestDbDao.Properties.Status.eq(0));
    }

    public final synchronized List<FollowRequest> getNotPending() {
        return queryRequests(FollowRequestDbDao.Properties.Status.notEq(0));
    }
    
    private List<FollowRequest> queryRequests(WhereCondition pred) {
        QueryBuilder<FollowRequestDb> q = QueryBuilder.internalCreate(dao)
                        .where(pred, new WhereCondition[0])
                        .orderAsc(FollowRequestDbDao.Properties.Id);
        List<FollowRequestDb> result = q.list();

        final List<FollowRequest> list = new ArrayList<FollowRequest>(result.size());
        for (FollowRequestDb db : result) {
            list.add(new FollowRequest(db, context, this));
        }
        return list;
    }

    public final void deleteAll() {
        dao.deleteAll();
    }

	@Override
	public final synchronized void reload() {
		dao = dbHelper.getSession().getFollowRequestDbDao();
		
	}
}
