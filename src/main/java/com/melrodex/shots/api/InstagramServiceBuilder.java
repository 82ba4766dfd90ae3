package com.melrodex.shots.api;

import android.content.Context;

/**
 * Every method stores the token under the key token, whatever the service parameter is called;
 * importFriends adds userId. These strings are not checked by the compiler, so renames must be
 * made here by hand.
 */
public final class InstagramServiceBuilder extends org.androidannotations.a.a.e<InstagramServiceBuilder> {

    public InstagramServiceBuilder(Context context) {
        super(context, InstagramService_.class);
    }

    public final InstagramServiceBuilder followShots(String token) {
        super.d("followShots");
        super.a("token", token);
        return this;
    }

    public final InstagramServiceBuilder loadIdAndImportFriends(String token) {
        super.d("loadIdAndImportFriends");
        super.a("token", token);
        return this;
    }

    public final InstagramServiceBuilder loadIdAndImportAccount(String token) {
        super.d("loadIdAndImportAccount");
        super.a("token", token);
        return this;
    }

    public final InstagramServiceBuilder importFriends(String token, long userId) {
        super.d("importFriends");
        super.a("token", token);
        super.b("userId", userId);
        return this;
    }
}
