/*
 * Opens the app's "SHOTS_DB" database through DaoMaster.DevOpenHelper and writes a buddy, a post
 * and a message in one session. It reads them back through a second session on the same database,
 * so the values come from the tables and not from the first session's cached entities. Queries are
 * built with QueryBuilder.internalCreate and conditions on the generated DAO properties.
 */
package com.melrodex.shots.api.data.repo.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionTest {

    @Test
    public void buddyPostAndMessageSurviveAReopenOfShotsDb() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "SHOTS_DB", null)
                .getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();

        BuddyDb buddy = new BuddyDb();
        buddy.setId(7L);
        buddy.setUsername("kim");
        buddy.setIsFriend(true);
        buddy.setRecommendedIndex(2);
        // insertOrReplace keys on the id 7 set above, so a row with that id already present is
        // replaced rather than duplicated.
        session.getBuddyDbDao().insertOrReplace(buddy);

        PostDb post = new PostDb();
        post.setTimeline_id("home");
        post.setResource_id(55L);
        post.setUsername("kim");
        post.setCaption("hi");
        // The post has no key set; insert returns the row key the database assigns, and that key
        // is used to load it back.
        long postKey = session.getPostDbDao().insert(post);

        MessageDb message = new MessageDb();
        message.setThreadId(9L);
        message.setMessage("hello");
        message.setRead(false);
        session.getMessageDbDao().insert(message);

        // A new session has its own identity scope, so the loads below read from the database.
        DaoSession reopened = new DaoMaster(db).newSession();
        List<BuddyDb> friends = QueryBuilder.internalCreate(reopened.getBuddyDbDao())
                .where(BuddyDbDao.Properties.User_is_friend.eq(true))
                .where(BuddyDbDao.Properties.RecommendedIndex.isNotNull())
                .list();
        assertEquals(1, friends.size());
        assertEquals("kim", friends.get(0).getUsername());
        assertEquals(Integer.valueOf(2), friends.get(0).getRecommendedIndex());

        PostDb storedPost = reopened.getPostDbDao().load(postKey);
        assertEquals("hi", storedPost.getCaption());
        assertEquals(Long.valueOf(55L), storedPost.getResource_id());

        List<MessageDb> thread = QueryBuilder.internalCreate(reopened.getMessageDbDao())
                .where(MessageDbDao.Properties.Thread_id.eq(9L)).list();
        assertEquals(1, thread.size());
        assertEquals("hello", thread.get(0).getMessage());
        assertFalse(thread.get(0).isRead());
        // The message id was never set, so a positive value shows the database assigned it on
        // insert.
        assertTrue(thread.get(0).getMessageId() > 0);
    }
}
