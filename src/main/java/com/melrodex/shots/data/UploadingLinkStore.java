/*
 * Process-wide store for pending link uploads, kept in the UploadingLinkDb table and converted to
 * and from UploadingLink objects. UploadManager saves links here, changes their status by link id,
 * reads the active and failed sets to choose the next upload, and deletes finished rows through
 * removeOutdatedLinks. Every method fetches the DAO afresh from the shared database helper.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.support.v4.d.a_2;

import com.melrodex.shots.api.data.repo.greendao.UploadingLinkDb;
import com.melrodex.shots.api.data.repo.greendao.UploadingLinkDbDao;
import com.melrodex.shots.model.UploadingLink;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class UploadingLinkStore {
    private static String TAG = UploadingLinkStore.class.getSimpleName();
	private static UploadingLinkStore INSTANCE = null;
    private ShotsDbHelper session;

    /**
     * Double-checked locking creates one instance; the context from the first call is the one used
     * to obtain the database helper.
     */
    public static UploadingLinkStore getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (UploadingLinkStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UploadingLinkStore(context);
                }
            }
        }
        return INSTANCE;
    }

    private UploadingLinkStore(Context applicationContext) {
        this.session = SingletonShotsDbHelper.getInstance(applicationContext);
    }

    public final void saveLink(UploadingLink uploadingLink) {
        // insertOrReplace overwrites any stored row that has the same key, so saving the same link
        // twice leaves one row.
        session.getSession().getUploadingLinkDbDao().insertOrReplace(uploadingLink.toDb());
    }

    public final List<UploadingLink> getLinks() {
        // Active links are those whose status is neither 2 (cancelled) nor 1 (succeeded), which
        // includes failed and paused rows.
        List<UploadingLinkDb> uploadingLinksDb = QueryBuilder.internalCreate(session.getSession().getUploadingLinkDbDao()).where(UploadingLinkDbDao.Properties.Upload_status.notIn(new Object[]{Integer.valueOf(2), Integer.valueOf(1)}), new WhereCondition[0]).list();
        List<UploadingLink> uploadingLinks = new ArrayList<UploadingLink>();
        for (UploadingLinkDb uploadingLinkDb : uploadingLinksDb) {
            uploadingLinks.add(new UploadingLink(uploadingLinkDb));
        }
        return uploadingLinks;
    }

    public final List<UploadingLink> getFailedLinks() {
        a_2.b(TAG, "getFailedUploadingLinks()");
        // All rows are loaded and filtered in memory, keeping only status 3.
        List<UploadingLinkDb> uploadingLinksDb = session.getSession().getUploadingLinkDbDao().loadAll();
        List<UploadingLink> uploadingLinks = new ArrayList<UploadingLink>();
        for (UploadingLinkDb uploadingLinkDb : uploadingLinksDb) {
            if (uploadingLinkDb.getStatus() == 3) {
                uploadingLinks.add(new UploadingLink(uploadingLinkDb));
            }
        }
        return uploadingLinks;
    }

    public final void updateLinkStatus(String linkId, int status) {
        a_2.b(TAG, "updateUploadingLinkByStatus " + linkId + " " + status);
        UploadingLinkDbDao dao = this.session.getSession().getUploadingLinkDbDao();
        UploadingLinkDb db = dao.load(linkId);
        // An unknown link id is ignored without an error.
        if (db != null) {
            db.setStatus(status);
            dao.update(db);
        }
    }

    public final UploadingLink getLink(String linkId) {
        a_2.b(TAG, "getUploadingLink");
        UploadingLinkDb uploadingLinkDb = session.getSession().getUploadingLinkDbDao().load(linkId);
        // Returns null when no row has this id.
        return uploadingLinkDb == null ? null : new UploadingLink(uploadingLinkDb);
    }

    public final void removeOutdatedLinks() {
        UploadingLinkDbDao dao = session.getSession().getUploadingLinkDbDao();
        // The count taken before the delete gives the number removed: 10 rows before and 7 after
        // logs "Removed 3".
        long totalNumber = dao.count();
        QueryBuilder<UploadingLinkDb> queryBuilder = QueryBuilder.internalCreate(dao);
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(2);
        objArr[1] = Integer.valueOf(1);
        // Rows with status 2 or 1 are deleted in SQL, without detaching any already loaded
        // entities from the session.
        queryBuilder.where(UploadingLinkDbDao.Properties.Upload_status.in(objArr), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        long removedNumber = totalNumber - dao.count();
        a_2.b(TAG, "Removed " + removedNumber + " outdated links");
    }

}
