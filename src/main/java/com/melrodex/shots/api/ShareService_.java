/*
 * Sets up the share service with network, clipboard and API clients, then passes a share intent's
 * post id, type, description and share type to ShareService.share. Fields are assigned before
 * super.onCreate, so the superclass starts with them set.
 */
package com.melrodex.shots.api;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

public final class ShareService_
    extends ShareService
{
    public static ShareServiceBuilder create(Context context) {
        return new ShareServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = ((ConnectivityManager) getSystemService("connectivity"));
        clipboardManager = ((ClipboardManager) getSystemService("clipboard"));
        requestSender = ApiClient3.getInstance(this);
        appData = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        session = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        com.melrodex.shots.data.AdSchedulePreferencesProvider.getInstance(this);
        com.melrodex.shots.util.SharedLangUtils.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras;
        // Only share with non-null extras is handled. Missing keys yield postId 0, a null type and
        // description, and share_type 0.
        if (("share".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            super.share(extras.getLong("postId"), extras.getString("type"), extras.getString("description"), extras.getInt("share_type"));
            return;
        }
    }

}
