/*
 * Converts a post's likes into LikersDb rows keyed by post id, and collects each liker's BuddyDb
 * along the way.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.LikersDb;

import java.util.ArrayList;

public class LikersListResponse extends ShotsServerResponse {

    public ArrayList<LikerItem> likes;

    private ArrayList<LikersDb> likerDbs = new ArrayList<>();
    private ArrayList<BuddyDb> buddyDbs = new ArrayList<>();

    /**
     * The result is cached once non-empty, so the postId of the call that built the rows stays on
     * them; an empty result is rebuilt on the next call.
     */
    public ArrayList<LikersDb> getLikerDbs(long postId) {
        if (likerDbs == null || likerDbs.isEmpty()) {
            likerDbs = getLikerDbsFromApiModel(postId);
        }

        return likerDbs;
    }

    /**
     * Holds buddies gathered while building liker rows, so it is empty until getLikerDbs has run.
     */
    public ArrayList<BuddyDb> getBuddyDbs() {
        if (buddyDbs == null) {
            return new ArrayList<>();
        }
        return buddyDbs;
    }

    private ArrayList<LikersDb> getLikerDbsFromApiModel(long postId) {
        ArrayList<LikersDb> likerDbs = new ArrayList<>();

        if (likes != null) {
            for (LikerItem likeritem : likes) {
                GeneralUser generalUser = likeritem.user;

                // Likes without a user are skipped; a missing reaction leaves the row's reaction
                // unset.
                if (generalUser != null) {
                    LikersDb likerDb = new LikersDb();
                    likerDb.setPostId(postId);
                    likerDb.setUserId(generalUser.id);

                    if (likeritem.resource != null && likeritem.resource.reaction != null) {
                        likerDb.setReaction(likeritem.resource.reaction);
                    }

                    likerDbs.add(likerDb);

                    BuddyDb buddyDb = generalUser.getBuddyDb();
                    buddyDbs.add(buddyDb);
                }
            }
        }

        return likerDbs;
    }

}
