/*
 * Runs user searches queued through ThreadWorker. process sends each query string to /user/search,
 * and the callback returns the reply here. On a successful reply with a user list, each user is
 * wrapped into the buddy store and one broadcast carries the query and the found ids.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.apiModels.GeneralUser;
import com.melrodex.shots.apiModels.UserSearchResponse;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.model.BuddyWrapper;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.EBean;

@EBean
public class UserSearchService extends ThreadWorker {

    BaseApiClient serviceClient;

    BuddyRepository buddyStore;

    Context context;

    @Override
    protected final void process(final Object o) {
        // The queued item must be the query String; any other type throws ClassCastException.
        final String query = (String) o;
        final RequestParams params = new RequestParams("/user/search");
        params.addParam("search", query);
        final Map<String, String> allParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().searchUsers(allParams, new UserSearchCallback(this, query));
    }

    void handleSearchResults(final UserSearchResponse response, final String query) {
        if (response.isSuccess()) {
            final ArrayList<GeneralUser> foundUsers = response.users;
            if (foundUsers != null) {
                // Ids keep the server's order. An empty list still leads to a broadcast with no
                // ids, while a failed reply or a null list sends none.
                ArrayList<Long> buddyIds = new ArrayList<Long>(foundUsers.size());
                for (GeneralUser savedUser : foundUsers) {
                    BuddyDb buddy = savedUser.getBuddyDb();
                    buddyIds.add(buddy.getId());
                    buddyStore.wrapBuddy(buddy, false, false);
                }
                BuddyWrapper.broadcastSearchFinished(context, query, buddyIds);
            }
        }
    }
}
