/*
 * Bundles the post, ad and buddy rows built from one HomeFeedResponse so callers can store them
 * together.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.PostDb;

import java.util.ArrayList;

public class HomeFeedResponseDBModelsContainer {

    public ArrayList<PostDb> postDbs = new ArrayList<>();
    public ArrayList<AdDb> adDbs = new ArrayList<>();
    public ArrayList<BuddyDb> buddyDbs = new ArrayList<>();

    /**
     * The lists passed in replace the initial empty ones and are kept by reference, not copied.
     */
    public HomeFeedResponseDBModelsContainer(HomeFeedResponse homeFeedResponse, ArrayList postDbs,
                                             ArrayList adDbs, ArrayList buddyDbs) {
        this.postDbs = postDbs;
        this.adDbs = adDbs;
        this.buddyDbs = buddyDbs;
    }
}
