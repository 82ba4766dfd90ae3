package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.a.b.b;
import org.androidannotations.a.b.c;
import org.androidannotations.a.b.d;
import org.androidannotations.a.b.f;
import org.androidannotations.a.b.g;

/**
 * The key strings are the names stored on disk. Changing one, including its letter case, loses the
 * saved value.
 */
public final class AppPreferences extends f {

    public AppPreferences(final Context context) {
        // All entries live in the private "ShotsPreferences" file.
        super(context.getSharedPreferences("ShotsPreferences", Context.MODE_PRIVATE));
    }

    public b getTwitterOn() {
        return a("twitterOn", false);
    }

    public b getInstagramOn() {
        return a("instagramOn", false);
    }

    public b getFollowUsOnInstagram() {
        // The mixed casing "followUS_OnInstagram" is the stored key and must stay exactly as it
        // is.
        return a("followUS_OnInstagram", false);
    }

    public b getMorePeopleWarning() {
        return a("morePeopleWarning", false);
    }

    public c getShotMode() {
        return a("shotMode", 0);
    }

    public d getBackgroundTime() {
        return a("backgroundTime", 0L);
    }

    public c getLastUsedFilter() {
        return a("lastUsedFilter", 0);
    }

    public b getShotTaken() {
        return a("shotTaken", false);
    }

    public g getPhotoCaption() {
        return a("photoCaption", "");
    }

    public d getPostId() {
        return a("postId", 0L);
    }

    public b getAllowedLocation() {
        return a("allowedLocation", false);
    }

    public b getUploadLocation() {
        return a("uploadLocation", false);
    }

    /**
     * The first shot defaults to the back camera (true), while the second shot defaults to false.
     */
    public b getBackCameraInFirstShot() {
        return a("backCameraInFirstShot",true);
    }

    public b getBackCameraInSecondShot() {
        return a("backCameraInSecondShot", false);
    }

    public c getTimerInFirstShot() {
        return a("timerInFirstShot", 0);
    }

    public c getTimerInSecondShot() {
        return a("timerInSecondShot", 0);
    }

    /**
     * The stored key "senderIdFromBranchIO" differs in case from the method name. Keys are
     * case-sensitive.
     */
    public d getSenderIdFromBranchIo() {
        return a("senderIdFromBranchIO", 0L);
    }

    public g getDeviceLanguage() {
        return a("deviceLanguage", "");
    }

    public c getLastBuildNumber() {
        return a("lastBuildNumber", 0);
    }

    /**
     * push, chatAlert and chatUserTyping read as 1 until they are first written.
     */
    public c getPush() {
        return a("push", 1);
    }

    public c getChatAlert() {
        return a("chatAlert", 1);
    }

    public c getChatUserTyping() {
        return a("chatUserTyping", 1);
    }

    /**
     * likesMode and newFriendsMode default to "everyone".
     */
    public g getLikesMode() {
        return a("likesMode", "everyone");
    }

    public g getNewFriendsMode() {
        return a("newFriendsMode", "everyone");
    }

    public g getLastLinkFromClipboard() {
        return a("lastLinkFromClipboard", "");
    }

    public d getLastTimelineResourceId() {
        return a("lastTimelineResourceId", 0L);
    }
}
