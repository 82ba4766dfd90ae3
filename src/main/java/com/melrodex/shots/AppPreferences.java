/*
 * Typed accessors over a private shared-preferences file named "ShotsPreferences", one accessor
 * per stored key. Each call builds a fresh field wrapper bound to a literal key string and the
 * default returned when that key has never been written. Values are read and written through those
 * wrappers: BranchCallback calls put on one, and LogoutReceiver clears the whole file at once.
 * Renaming a key string makes values saved under the old key unreachable, because lookups go
 * purely by that string.
 */
package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {

    public AppPreferences(final Context context) {
        // The file name decides which stored values every field sees, and MODE_PRIVATE limits the
        // file to this app's user id.
        super(context.getSharedPreferences("ShotsPreferences", Context.MODE_PRIVATE));
    }

    public BooleanPrefField getTwitterOn() {
        return booleanField("twitterOn", false);
    }

    public BooleanPrefField getInstagramOn() {
        return booleanField("instagramOn", false);
    }

    public BooleanPrefField getFollowUsOnInstagram() {
        // The stored key is spelled "followUS_OnInstagram", which differs in case from the method
        // name; values already saved are found only under that exact spelling.
        return booleanField("followUS_OnInstagram", false);
    }

    public BooleanPrefField getMorePeopleWarning() {
        return booleanField("morePeopleWarning", false);
    }

    public IntPrefField getShotMode() {
        return intField("shotMode", 0);
    }

    public LongPrefField getBackgroundTime() {
        return longField("backgroundTime", 0L);
    }

    public IntPrefField getLastUsedFilter() {
        return intField("lastUsedFilter", 0);
    }

    public BooleanPrefField getShotTaken() {
        return booleanField("shotTaken", false);
    }

    public StringPrefField getPhotoCaption() {
        return stringField("photoCaption", "");
    }

    public LongPrefField getPostId() {
        return longField("postId", 0L);
    }

    public BooleanPrefField getAllowedLocation() {
        return booleanField("allowedLocation", false);
    }

    public BooleanPrefField getUploadLocation() {
        return booleanField("uploadLocation", false);
    }

    public BooleanPrefField getBackCameraInFirstShot() {
        // This is the only boolean here whose default is true. With nothing stored, the first-shot
        // flag reads true and the second-shot flag reads false.
        return booleanField("backCameraInFirstShot",true);
    }

    public BooleanPrefField getBackCameraInSecondShot() {
        return booleanField("backCameraInSecondShot", false);
    }

    public IntPrefField getTimerInFirstShot() {
        return intField("timerInFirstShot", 0);
    }

    public IntPrefField getTimerInSecondShot() {
        return intField("timerInSecondShot", 0);
    }

    public LongPrefField getSenderIdFromBranchIo() {
        // BranchCallback writes the referring sender id here when it cannot follow that user right
        // away. It reads 0 when nothing was stored.
        return longField("senderIdFromBranchIO", 0L);
    }

    public StringPrefField getDeviceLanguage() {
        return stringField("deviceLanguage", "");
    }

    public IntPrefField getLastBuildNumber() {
        return intField("lastBuildNumber", 0);
    }

    public IntPrefField getPush() {
        // push, chatAlert and chatUserTyping default to 1 rather than 0, so on a fresh install
        // they read 1 until something writes them.
        return intField("push", 1);
    }

    public IntPrefField getChatAlert() {
        return intField("chatAlert", 1);
    }

    public IntPrefField getChatUserTyping() {
        return intField("chatUserTyping", 1);
    }

    public StringPrefField getLikesMode() {
        // Both audience modes, likes and new friends, default to the string "everyone" when unset.
        return stringField("likesMode", "everyone");
    }

    public StringPrefField getNewFriendsMode() {
        return stringField("newFriendsMode", "everyone");
    }

    public StringPrefField getLastLinkFromClipboard() {
        return stringField("lastLinkFromClipboard", "");
    }

    public LongPrefField getLastTimelineResourceId() {
        return longField("lastTimelineResourceId", 0L);
    }

    /**
     * The accessors from here down drop the get prefix, but each key string still matches its
     * method name.
     */
    public LongPrefField reactToPostId() {
        return longField("reactToPostId", 0L);
    }

    public LongPrefField captureCounter() {
        return longField("captureCounter", 0L);
    }

    public StringPrefField savedCaption() {
        return stringField("savedCaption", "");
    }

    public BooleanPrefField instagramSharePending() {
        return booleanField("instagramSharePending", false);
    }

    public BooleanPrefField previewOpened() {
        return booleanField("previewOpened", false);
    }

    public BooleanPrefField firstShotFrontCamera() {
        return booleanField("firstShotFrontCamera", false);
    }

    public BooleanPrefField secondShotFrontCamera() {
        return booleanField("secondShotFrontCamera", false);
    }

    public StringPrefField firstShotFlashMode() {
        // Both flash-mode strings default to "off" when nothing has been stored.
        return stringField("firstShotFlashMode", "off");
    }

    public StringPrefField secondShotFlashMode() {
        return stringField("secondShotFlashMode", "off");
    }
}
