/*
 * Parses the same two users, once as a JSON array and once as an object keyed "0" and "1", and
 * checks that both give BuddyDb lists with the same order and fields. Along the way it checks how
 * fields map. The small photo is derived from the "_200" URL and the big photo keeps that URL.
 * isFriend sets both the server and the local friend flag. Absent fields get defaults.
 */
package com.melrodex.shots.api.buddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melrodex.shots.api.ApiException;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user lists of the older client's replies (the radar's "users", imported friends), in their
 * array form and in the object form keyed "0", "1", ...
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuddyListResponseTest {

    private static final String ANNA = "{\"id\":7,\"username\":\"anna\",\"fname\":\"Anna\",\"lname\":\"Berg\","
            + "\"profile_photo_small\":\"http://m/7_200.jpg\",\"isFriend\":true,\"email\":\"a@b.c\"}";

    @Test
    public void bothFormsGiveTheBuddiesInOrder() throws ApiException {
        List<BuddyDb> fromArray = new BuddyListResponse("[" + ANNA + ",{\"id\":8,\"username\":\"ben\",\"notifying\":2}]").getBuddies();
        List<BuddyDb> fromObject = new BuddyListResponse("{\"0\":" + ANNA + ",\"1\":{\"id\":8,\"username\":\"ben\",\"notifying\":2}}").getBuddies();
        // Both lists go through the same assertions, so any difference between the two forms
        // fails.
        for (List<BuddyDb> buddies : java.util.Arrays.asList(fromArray, fromObject)) {
            assertEquals(2, buddies.size());
            BuddyDb anna = buddies.get(0);
            assertEquals(7L, (long) anna.getId());
            assertEquals("Anna", anna.getFirstName());
            assertEquals("Berg", anna.getLastName());
            assertEquals("http://m/7_72.jpg", anna.getProfilePhotoSmall());
            assertEquals("http://m/7_200.jpg", anna.getProfilePhotoBig());
            assertTrue(anna.isFriend() && anna.isFriendLocal());
            assertEquals("a@b.c", anna.getEmail());
            BuddyDb ben = buddies.get(1);
            assertEquals("ben", ben.getUsername());
            // Absent fields get defaults: a missing fname becomes "" and a missing notifying
            // becomes -1 (anna), while ben's explicit 2 is kept.
            assertEquals("", ben.getFirstName());
            assertEquals(2, ben.getNotifying());
            assertEquals(-1, anna.getNotifying());
        }
    }
}
