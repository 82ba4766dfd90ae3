/*
 * Records per-post view counts in the ViewDb table, one row per post id, through a DAO fetched
 * from the shared database helper. init must run first: it loads the DAO and registers the store,
 * so that reload can fetch the DAO again later.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.data.repo.greendao.ViewDb;
import com.melrodex.shots.api.data.repo.greendao.ViewDbDao;

import java.util.ArrayList;
import java.util.Collection;

import org.androidannotations.annotations.EBean;

@EBean
public class ViewCountStore implements ReloadableListener {
	ShotsDbHelper session;
	private ViewDbDao viewDao;

	protected final void init() {
		viewDao = session.getSession().getViewDbDao();
		session.addListener(this);
	}

	public final void recordView(long postId, int viewCount) {
		// Writers lock the current DAO object, while reload is synchronized on the store itself.
		synchronized (viewDao) {
			// insertOrReplace keeps one row per post id; recording the same id again overwrites
			// the count.
			viewDao.insertOrReplace(new ViewDb(Long.valueOf(postId), viewCount));
		}
	}

	public final void recordViews(Collection<PostDb> posts) {
		// Rows are built before taking the lock, so the lock covers only the single batch write;
		// an empty collection gives an empty batch.
		ArrayList<ViewDb> views = new ArrayList<ViewDb>(posts.size());
		for (PostDb postDb : posts) {
			views.add(new ViewDb(postDb.getId(), postDb.getViewCount()));
		}

		synchronized (viewDao) {
			viewDao.insertOrReplaceInTx(views);
		}
	}

	@Override
	public final synchronized void reload() {
		viewDao = session.getSession().getViewDbDao();
	}
}
