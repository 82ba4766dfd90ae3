// Stand-in for Google Play services (app indexing): one user action on a screen of the app.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    final String type;
    final String name;
    final Uri url;

    private Action(String type, String name, Uri url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public static Action newAction(String type, String name, Uri url) {
        return new Action(type, name, url);
    }
}
