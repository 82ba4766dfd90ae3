/*
 * Saves three ads through the AdCache that DataManager returns. It closes one by its numeric id
 * and removes another by its ad id, then checks that only the untouched ad is still open, with its
 * template and a positive numeric id.
 */
package com.melrodex.shots.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.apiModels.AdResource;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCacheTest {

    /**
     * Builds a banner AdResource with the given string id and converts it to an AdDb; that string
     * is what getAdId reports later, while getId is a separate number that is checked to be
     * positive once saved.
     */
    private static AdDb ad(String id) {
        AdResource resource = new AdResource();
        resource.id = id;
        resource.template = "banner";
        return resource.getAdDb();
    }

    @Test
    public void closedAndRemovedAdsLeaveTheOpenList() {
        AdCache cache = DataManager.getInstance(RuntimeEnvironment.getApplication());
        AdDb first = ad("a1");
        AdDb second = ad("a2");
        AdDb third = ad("a3");
        cache.saveAds(Arrays.asList(first, second, third));
        assertEquals(3, cache.getOpenAds().size());

        // markAdClosed takes the numeric id from the AdDb, and removeAdById takes the string ad
        // id, so the test covers both ways of addressing an ad.
        cache.markAdClosed(first.getId());
        cache.removeAdById("a3");

        List<AdDb> open = cache.getOpenAds();
        assertEquals(1, open.size());
        assertEquals("a2", open.get(0).getAdId());
        assertEquals("banner", open.get(0).getTemplate());
        assertTrue(open.get(0).getId() > 0);
    }
}
