/*
 * Records which top-level screen was shown last by storing the enum constant's name in
 * LastScreenPrefs, logging each save.
 */
package com.melrodex.shots.data;

import org.androidannotations.annotations.EBean;

@EBean
public class LastScreen {
    private static final String tag = LastScreen.class.getSimpleName();
    LastScreenPrefs prefs;

    public final void save(Name name) {
        android.support.v4.d.a_2.b(tag, "saving " + name);
        // String.valueOf stores the text "null" for a null name rather than throwing.
        prefs.getName().put(String.valueOf(name));
    }

    public final void saveHome() {
        save(Name.HOME);
    }

    public enum Name {
        HOME, ME, CAMERA, CHATS, CONTACTS;
    }
}
