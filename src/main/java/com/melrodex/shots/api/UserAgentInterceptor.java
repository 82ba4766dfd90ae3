/*
 * Adds a User-Agent header to every Retrofit request, taking the value from a_2.k() again on each
 * request.
 */
package com.melrodex.shots.api;

import android.support.v4.d.a_2;

import retrofit.RequestInterceptor;

final class UserAgentInterceptor implements RequestInterceptor {

    UserAgentInterceptor(BaseApiClient apiClient) {

    }

    @Override
    public final void intercept(RequestFacade request) {
        String userAgent = a_2.k();
        request.addHeader("User-Agent", userAgent);
    }
}
