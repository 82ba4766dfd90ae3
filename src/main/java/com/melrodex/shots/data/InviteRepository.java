/*
 * Saves, lists and deletes InviteDb rows. Each call takes a fresh DAO session from the helper, so
 * no DAO is kept between calls.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.DaoSession;
import com.melrodex.shots.api.data.repo.greendao.InviteDb;
import com.melrodex.shots.api.data.repo.greendao.InviteDbDao;

import java.util.Collection;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class InviteRepository  {

    ShotsDbHelper dbHelper;

    public final void saveInvite(InviteDb invite) {
        final DaoSession session = dbHelper.getSession();
        final InviteDbDao dao = session.getInviteDbDao();
        // A plain insert, so an invite whose key already exists makes the insert fail.
        dao.insert(invite);
    }

    public final List<InviteDb> getAllInvites() {
        final DaoSession session = dbHelper.getSession();
        final InviteDbDao dao = session.getInviteDbDao();
        return dao.loadAll();
    }
    
    /**
     * Deletes row by row outside any transaction, so rows deleted before a failure stay deleted.
     */
    public final void deleteInvites(Collection<InviteDb> invites) {
        final DaoSession session = dbHelper.getSession();
        InviteDbDao dao = session.getInviteDbDao();
        for (InviteDb i : invites) {
        	dao.delete(i);
        }
    }
}
