/*
 * Stores, reads and deletes notification rows through greenDAO, converting between
 * NotificationItem and NotificationDb. SQLiteException is caught around each database call: reads
 * then give null or an empty list, and deletes and inserts go on without raising. The group checks
 * load every row with a group id and compare one field across them. daoSession must be set, as the
 * provider does, before any method runs.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import android.database.sqlite.SQLiteException;

import com.melrodex.shots.api.data.repo.greendao.NotificationDb;
import com.melrodex.shots.api.data.repo.greendao.NotificationDbDao;
import com.melrodex.shots.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class NotificationRepository {

    // Static
    private static final String tag = NotificationRepository.class.getSimpleName();

    static {
        new StringBuilder().append(tag).append(".PUSH_TYPE");
        new StringBuilder().append(tag).append(".PHOTO_REQUEST_ID");
        new StringBuilder().append(tag).append(".USER_REQUEST_ID");
        new StringBuilder().append(tag).append(".MESSAGE_RECEIPIENT_ID");
    }


    // Services
    ShotsDbHelper daoSession;


    // add notification
    public final long addNotification(NotificationItem notification) {
        // Stays -1 when the insert fails, so callers can tell a failure from a real row id.
        long rowID = -1;

        NotificationDb notificationDb = new NotificationDb();

        notificationDb.setNotificationType(notification.getType());
        notificationDb.setNotificationGroupId(notification.getGroupId());

        notificationDb.setMessage(notification.getMessage());
        notificationDb.setAvatar(notification.getAvatar());
        notificationDb.setResourceId(notification.getResourceId());
        notificationDb.setUserRequestId(notification.getRequestUserId());
        notificationDb.setMessageRecipientId(notification.getRequestUserId());
        notificationDb.setTimeReceived(notification.getTimeReceived());

        try {
            rowID = daoSession.getSession().getNotificationDbDao().insert(notificationDb);
        } catch (SQLiteException ex) {
            android.support.v4.d.a_2.a(tag, "addNotification failed", ex, "add uploading shot");
        }

        return rowID;
    }

    // get notification
    public final NotificationItem getNotification(long rowID) {
        NotificationItem notificationItem = null;
        NotificationDb  notificationResult = loadDb(rowID);
        if (null!= notificationResult) {
            // The stored group id is unboxed with intValue(), so a row saved without one throws
            // NullPointerException here.
            notificationItem = new NotificationItem(rowID, notificationResult.getNotificationGroupId().intValue(),
                    notificationResult.getNotificationType(), notificationResult.getMessage(),
                    notificationResult.getAvatar(), notificationResult.getResourceId(),
                    notificationResult.getUserRequestId(),notificationResult.getTimeReceived());
        }
        return notificationItem;
    }


    // load Db
    private NotificationDb loadDb(long rowId) {
        NotificationDb notificationDb = null;
        try {
            // The exception is swallowed, so a failed read and a missing row both return null.
            notificationDb = daoSession.getSession().getNotificationDbDao().loadByRowId(rowId);
        } catch (SQLiteException e) {
        }
        return notificationDb;
    }

    private List<NotificationDb> loadGroupDbs(int groupId) {
        List<NotificationDb> notificationDbs = new ArrayList<NotificationDb>();
        try {
            // Starts from an empty list so a failed query still returns a list, not null.
            notificationDbs = QueryBuilder.internalCreate(daoSession.getSession().getNotificationDbDao())
                    .where(NotificationDbDao.Properties.Notification_group_id.eq(groupId), new WhereCondition[0])
                    .list();
        } catch (SQLiteException e) {
        }
        return notificationDbs;
    }
    // delete notification db
    private void deleteDb(NotificationDb notificationDb) {
        try {
            daoSession.getSession().getNotificationDbDao().delete(notificationDb);
        } catch (SQLiteException e) {
        }
    }



    /**
     * Each row's type is compared with the first row's, and a null on either side is skipped: A,
     * null, A counts as the same, A, B does not, and no rows counts as the same too. A null first
     * type makes the result true.
     */
    public final boolean allSameText(int groupId) {
        List<NotificationDb> list = loadGroupDbs(groupId);
        if (list == null || list.isEmpty()) {
            return true;
        }

        String previous = list.get(0).getNotificationType();
        for (NotificationDb current: list) {
            String currentText = current.getNotificationType();
            if (previous != null && currentText != null && !previous.equals(currentText)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same pattern for request user ids, ignoring ids of zero or below: 5, 0, 5 counts as the same
     * and 5, 7 does not.
     */
    public final boolean allSameUserId(int groupId) {
        List<NotificationDb> list = loadGroupDbs(groupId);
        if (list == null || list.isEmpty()) {
            return true;
        }

        long previous = list.get(0).getUserRequestId();
        for (NotificationDb current: list) {
            long currentId = current.getUserRequestId();
            if (previous > 0 && currentId > 0 && previous != currentId) {
                return false;
            }
        }

        return true;
    }

    // delete all notifications of a group
    public final void deleteGroup(int groupId) {
        // Each row is deleted with its own call, and a failed delete is skipped while the rest go
        // on.
        List<NotificationDb> list = loadGroupDbs(groupId);
        if (null!= list && (!list.isEmpty())) {
            for (NotificationDb notificationDb : list)
                deleteDb(notificationDb);
        }
    }


    // remove specific Notification row
    public final void deleteNotification(long rowId) {
        // A missing or unreadable row makes this a no-op.
        NotificationDb notificationDb = loadDb(rowId);
        if (null!= notificationDb)
            deleteDb(notificationDb);
    }

    // remove all
    public final void clearAll() {
        try {
            daoSession.getSession().getNotificationDbDao().deleteAll();
        } catch (SQLiteException ex) {
            android.support.v4.d.a_2.a(tag, "remove all Notifications failed", ex, "add uploading shot");
        }
    }
}
