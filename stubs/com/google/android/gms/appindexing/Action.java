// Stand-in for Google Play services (app indexing): one user action on a screen of the app. There
// is no search index to show its type and title in, so only its link is kept.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    final Uri url;

    private Action(Uri url) {
        this.url = url;
    }

    /**
     * Type and name are dropped, unlike Play services.
     */
    public static Action newAction(String type, String name, Uri url) {
        return new Action(url);
    }
}
