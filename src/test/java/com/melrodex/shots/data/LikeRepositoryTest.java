/*
 * Checks which emoji PostCacheProvider reports for a post. A value from updateLikedEmoji is read
 * back until setLikedEmoji records a local one, and the local one then wins. Calling
 * setLocalLikedEmoji with the server's value clears the local entry to an empty string and lets
 * the server value show again.
 */
package com.melrodex.shots.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LikeRepositoryTest {

    @Test
    public void ownLikeWinsUntilItIsClearedLocally() {
        PostCacheProvider likes = PostCacheProvider.getInstance(RuntimeEnvironment.getApplication());
        likes.updateLikedEmoji(41L, "server");
        assertEquals("server", likes.getLikedEmoji(41L));

        likes.setLikedEmoji(41L, "mine");
        assertEquals("mine", likes.getLikedEmoji(41L));
        assertEquals("mine", likes.getLocalLikedEmoji(41L));

        likes.setLocalLikedEmoji(41L, "server");
        assertEquals("server", likes.getLikedEmoji(41L));
        assertEquals("", likes.getLocalLikedEmoji(41L));
    }
}
