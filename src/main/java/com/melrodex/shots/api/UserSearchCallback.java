/*
 * Handles the reply to a user search. Every entry point ends in the private overload, which runs
 * the base handling and then gives the results to UserSearchService along with the query this
 * callback was built for.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UserSearchResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class UserSearchCallback extends ShotsApiCallback {

    private UserSearchService service;

    private String query;

    UserSearchCallback(final UserSearchService userSearchService, final String query) {
        super();
        this.service = userSearchService;
        this.query = query;
    }

    @Override
    public final void handleResponse(final ShotsServerResponse serverResponse,
            final Response response) {
        // The cast selects the private UserSearchResponse overload, not this method, so there is
        // no recursion.
        handleResponse((UserSearchResponse) serverResponse, response);
    }

    @Override
    public final void success(final Object serverResponse, final Response response) {
        handleResponse((UserSearchResponse) serverResponse, response);
    }

    private void handleResponse(final UserSearchResponse serverResponse, final Response response) {
        // The super qualifier is needed here, because an unqualified call would resolve back to
        // this overload.
        super.handleResponse(serverResponse, response);
        service.handleSearchResults(serverResponse, query);
    }

    @Override
    public final void failure(final RetrofitError error) {
        super.failure(error);
    }
}
