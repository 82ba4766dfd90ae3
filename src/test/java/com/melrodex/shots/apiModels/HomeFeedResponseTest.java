/*
 * Parses a home-feed reply with Gson and converts it into database rows. The item with a user and
 * resource gives one post and one buddy, and the ad item gives one ad. It then stores them in
 * SHOTS_DB and reads them back. The checks cover the post's own fields, the react_to fields copied
 * from the nested object, the packed picture list, the ad id and the buddy keyed by its user id.
 */
package com.melrodex.shots.apiModels;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.melrodex.shots.api.data.repo.greendao.DaoMaster;
import com.melrodex.shots.api.data.repo.greendao.DaoSession;
import com.melrodex.shots.api.data.repo.greendao.PostDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFeedResponseTest {

    private static final String FEED = "{\"status\":\"success\",\"items\":["
            + "{\"time\":20,\"user\":{\"id\":2,\"username\":\"bo\",\"isFriend\":true},"
            + "\"resource\":{\"id\":11,\"type\":\"photo\",\"caption\":\"hi\",\"likes\":3,\"url\":\"u\",\"thumbUrl\":\"t\"},"
            + "\"react_to\":{\"user\":{\"id\":3,\"username\":\"cy\"},\"resource\":{\"id\":9,\"thumbUrl\":\"r\",\"width\":4,\"height\":5}}},"
            + "{\"time\":21,\"ad\":{\"id\":\"ad7\",\"template\":\"banner\"}}]}";

    @Test
    public void feedReplyBecomesStoredPostsAdsAndBuddies() {
        HomeFeedResponse response = new Gson().fromJson(FEED, HomeFeedResponse.class);
        HomeFeedResponseDBModelsContainer rows = response.getDbModelsContainer();
        // Two items, but only the first carries a user, so one buddy row; the react_to user is not
        // counted as a buddy.
        assertEquals(1, rows.postDbs.size());
        assertEquals(1, rows.adDbs.size());
        assertEquals(1, rows.buddyDbs.size());

        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(),
                "SHOTS_DB", null).getWritableDatabase()).newSession();
        PostDb post = rows.postDbs.get(0);
        // The test sets the timeline id itself before inserting the post.
        post.setTimeline_id("home");
        session.getPostDbDao().insert(post);
        session.getAdDbDao().insertInTx(rows.adDbs);
        session.getBuddyDbDao().insertOrReplaceInTx(rows.buddyDbs);

        PostDb stored = session.getPostDbDao().loadAll().get(0);
        assertEquals(Long.valueOf(11L), stored.getResource_id());
        assertEquals("bo", stored.getUsername());
        assertEquals("hi", stored.getCaption());
        assertEquals(Long.valueOf(9L), stored.getReact_to_res_id());
        assertEquals("cy", stored.getReact_to_username());
        assertEquals(Integer.valueOf(5), stored.getReact_to_height());
        // Pictures are stored as newline-separated entries of label and URL joined by ";": the
        // thumb URL "t" under label "t188", then the full URL "u" under "base", in that order.
        assertEquals("t188;t\nbase;u", stored.getPictures());
        assertEquals("ad7", session.getAdDbDao().loadAll().get(0).getAdId());
        // The buddy row is keyed by the feed user's id, 2.
        assertEquals("bo", session.getBuddyDbDao().load(2L).getUsername());
    }
}
