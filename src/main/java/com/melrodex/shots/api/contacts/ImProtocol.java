/*
 * Maps instant messenger protocol codes to display labels. The codes 0 to 8 line up with the
 * Android Im protocol constants, and labelForCode returns null for any other code, such as the
 * custom one.
 */
package com.melrodex.shots.api.contacts;

enum ImProtocol {

    AIM(0, "AIM"),
    MSN(1, "Windows Live"),
    YAHOO(2, "Yahoo"),
    SKYPE(3, "Skype"),
    QQ(4, "QQ"),
    GOOGLE_TALK(5, "Hangouts"),
    ICQ(6, "ICQ"),
    JABBER(7, "Jabber"),
    NETMEETING(8, "NetMeeting");

    private final String label;
    private final int code;

    ImProtocol(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static String labelForCode(int code) {
        for (ImProtocol imProtocol : values()) {
            if (imProtocol.code == code) {
                return imProtocol.label;
            }
        }
        return null;
    }

}
