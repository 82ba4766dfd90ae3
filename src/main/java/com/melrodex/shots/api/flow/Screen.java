/*
 * Lists the screens reported in analytics. getName returns the string FlowEvent writes under
 * "screen", which can differ from the constant's own name. For example, FRIENDS reports "connect",
 * ME reports "root" and TRENDING reports "hot_shots".
 */
package com.melrodex.shots.api.flow;

public enum Screen {

    HOME("home"),
    JOURNAL("journal"),
    SINGLE_POST("single_post"),
    NEWS("news"),
    CHAT("chat"),
    CHATS("chats"),
    ACTIVITY("activity"),
    FRIENDS("connect"),
    FIND_FRIENDS("find_friends"),
    RECOMMENDED("recommended"),
    SEARCH("search"),
    TWITTER("twitter"),
    INSTAGRAM("instagram"),
    PENDING_REQUESTS("pending"),
    REPLIES("replies"),
    RADAR("radar"),
    PUSH("push"),
    OPEN_URL("open_url"),
    HASH_TAG("hash_tag"),
    FOLLOWERS("followers"),
    FOLLOWINGS("followings"),
    LIKERS("likers"),
    MESSAGES("messages"),
    ME("root"),
    SIGN_UP("sign_up"),
    BACKGROUND("background"),
    UNKNOWN("unknown"),
    QUICK_ADD("quick_add"),
    TRENDING("hot_shots"),
    RECENT("recent"),
    UPCOMING("upcoming_shots"),
    LINK_PREVIEW("link_preview");

    /**
     * This is the reported wire value; renaming a constant leaves it unchanged, but editing this
     * string changes the reported data.
     */
    private String name;

    private Screen(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
