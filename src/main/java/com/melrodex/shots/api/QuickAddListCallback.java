/*
 * Stores the quick-add suggestions fetched by FriendsApi.fetchQuickAdds. On success, each returned
 * user becomes a BuddyDb, the list is saved in the server's order and QuickAddsUpdatedEvent is
 * posted. An unsuccessful reply or a failure only runs the base handling, so no event is posted.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.apiModels.GeneralUser;
import com.melrodex.shots.apiModels.QuickAddResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.event.QuickAddsUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class QuickAddListCallback extends ShotsApiCallback {
    private FriendsApi friendsApi;

    QuickAddListCallback(FriendsApi api) {
        super();
        this.friendsApi = api;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response v2response) {
        // The cast routes the call to the private QuickAddResponse overload rather than back to
        // this method.
        this.handleResponse(((QuickAddResponse) response), v2response);
    }

    @Override
    public final void success(Object obj, Response v2response) {
        this.handleResponse(((QuickAddResponse) obj), v2response);
    }

    private void handleResponse(QuickAddResponse response, Response v2response) {
        super.handleResponse(response, v2response);

        if (response.isSuccess()) {
            // Sized to the reply so filling it needs no growth. An empty reply still saves an
            // empty list and posts the event.
            List<BuddyDb> buddies = new ArrayList<>(response.quickAddList.size());
            for (GeneralUser user : response.quickAddList) {
                buddies.add(user.getBuddyDb());
            }

            // Keep the order in which the server returned the Quick Add items.
            friendsApi.buddyRepo.saveBuddyListOrdered(buddies);
            friendsApi.eventBus.post(new QuickAddsUpdatedEvent());
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }
}
