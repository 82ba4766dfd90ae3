/*
 * Runs a share request for a resource on a background service and reports progress through local
 * broadcasts. share announces the start and sends share/byResource with a platform chosen from the
 * numeric share type. It then parses the reply into a Section and acts according to the type: it
 * copies a link to the clipboard, attaches links to the finish intent, or builds a caption and may
 * post it to Twitter. API errors and import aborts are turned into a failure broadcast chosen by
 * type, and an import abort also signs the user out.
 */
package com.melrodex.shots.api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.d.a_2;
import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.model.Header;
import com.melrodex.shots.model.Item;
import com.melrodex.shots.model.NameInfo;
import com.melrodex.shots.model.Section;

import java.util.ArrayList;
import java.util.List;

public class ShareService extends ApiIntentService {
    /**
     * TAG also serves as the service name passed to the superclass.
     */
    private static final String TAG = ShareService.class.getSimpleName();
    /**
     * Must be set before share handles type 0 on API 11 or above, or that path throws.
     */
    ClipboardManager clipboardManager;
    private LocalBroadcastManager localBroadcastManager;

    protected ShareService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every broadcast in share depends on this manager, which stays null until onCreate has
        // run.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    public final void share(long resourceId, String statusType, String caption, int type) {
        // SHERE_START is sent before any network work, even when the request later fails.
        localBroadcastManager.sendBroadcast(new Intent("com.melrodex.shots.api.ShareService.SHERE_START"));

        RequestParams request = new RequestParams("share/byResource").addParamValue("resource_id",
                Long.valueOf(resourceId)).addParam("type", statusType);

        // Types 0, 1 and 4 to 7 ask for the twitter platform, type 2 asks for instagram and type 3
        // for tumblr. Any other type sends no platform parameter.
        switch (type) {
            default:
                break;
            case 0:
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
                request.addParam("platform", "twitter");
                break;
            case 2:
                request.addParam("platform", "instagram");
                break;
            case 3:
                request.addParam("platform", "tumblr");
                break;
        }

        try {
            // sendRequest blocks and returns the raw reply; its two checked exceptions are handled
            // by the catch blocks below.
            String response = sendRequest(request);

            Section section = a_2.c(response);

            // Only the Twitter posting path can set this to false, which suppresses SHERE_FINISH
            // once postCaptionToTwitter has sent its own failure broadcast.
            boolean sendBroadcastMsg = true;
            Intent intent = new Intent("com.melrodex.shots.api.ShareService.SHERE_FINISH");

            // A null section still falls through to the SHERE_FINISH broadcast, but without the
            // SHARE_CALL extra that every parsed reply carries.
            if (section == null) {
                a_2.a("API", "Share failed: " + response, "share");
            } else {
                String shareSentence;
                switch (type) {
                    case 0:
                        String url = section.getSubtitle();
                        // ClipData is unavailable below API 11, so older devices get the legacy
                        // android.text.ClipboardManager from the system service instead.
                        if (Build.VERSION.SDK_INT >= 11) {
                            ClipData clip = ClipData.newPlainText("Shots Copy", url);
                            clipboardManager.setPrimaryClip(clip);
                        } else {
                            android.text.ClipboardManager mClipboard = (android.text.ClipboardManager)
                                    getBaseContext().getSystemService("clipboard");
                            mClipboard.setText(url);
                        }
                        break;
                    case 7:
                        // Type 7 sends the section title back as the short link.
                        intent.putExtra("com.melrodex.shots.api.ShareService.GET_SHORT_LINK", section.getTitle());
                        break;
                    // Types 2 and 3 also rewrite the caption, but postCaptionToTwitter posts
                    // nothing for them and returns true. Only type 1 actually posts.
                    case 1:
                    case 2:
                    case 3:
                        shareSentence = buildShareCaption(caption, section, type);

                        sendBroadcastMsg = postCaptionToTwitter(shareSentence, type);
                        break;
                    case 6:
                        // Type 6 posts the caller's caption unchanged, with no mention rewriting
                        // and no link appended.
                        sendBroadcastMsg = postCaptionToTwitter(caption, type);
                        break;
                    case 4:
                        intent.putExtra("com.melrodex.shots.api.ShareService.SHARE_RES_ID", resourceId);
                        intent.putExtra("com.melrodex.shots.api.ShareService.GET_LONG_LINK", section.getSubtitle());
                        intent.putExtra("com.melrodex.shots.api.ShareService.SHARE_TW_CAPTION", caption);
                        break;
                    // Type 5 returns the caption with resource id 0 and an empty link in place of
                    // the real values that type 4 sends.
                    case 5:
                        intent.putExtra("com.melrodex.shots.api.ShareService.SHARE_RES_ID", 0);
                        intent.putExtra("com.melrodex.shots.api.ShareService.GET_LONG_LINK", "");
                        intent.putExtra("com.melrodex.shots.api.ShareService.SHARE_TW_CAPTION", caption);
                        break;
                }

                // Set after the switch, so every parsed reply, including replies for unlisted
                // types, carries its type back to the receiver.
                intent.putExtra("com.melrodex.shots.api.ShareService.SHARE_CALL", type);
            }

            if (sendBroadcastMsg) {
                localBroadcastManager.sendBroadcast(intent);
            }

        } catch (ApiException e) {
            // Type 0 maps to COPY_FAILED, types 1 and 4 to 6 to SHERE_TWITTER_FAILED, type 2 to
            // SHERE_INSTAGRAM_FAILED, type 3 to SHERE_FAILED and type 7 to COPY_SMS_FAILED. Other
            // types broadcast nothing, but the failure is still passed to a_2.a.
            switch (type) {
                case 0:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.COPY_FAILED"));
                    break;
                case 1:
                case 4:
                case 5:
                case 6:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.SHERE_TWITTER_FAILED"));
                    break;
                case 2:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.SHERE_INSTAGRAM_FAILED"));
                    break;
                case 3:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.SHERE_FAILED"));
                    break;
                case 7:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.COPY_SMS_FAILED"));
                    break;
            }
            a_2.a("API", "Share failed", e, "share");
        } catch (ImportAbortedException e) {
            // Uses the same type-to-broadcast mapping as the ApiException branch, then calls
            // signOutAfterPasswordChange instead of a_2.a.
            switch (type) {
                case 0:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.COPY_FAILED"));
                    break;
                case 1:
                case 4:
                case 5:
                case 6:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.SHERE_TWITTER_FAILED"));
                    break;
                case 2:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.SHERE_INSTAGRAM_FAILED"));
                    break;
                case 3:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.SHERE_FAILED"));
                    break;
                case 7:
                    localBroadcastManager.sendBroadcast(new Intent(
                            "com.melrodex.shots.api.ShareService.COPY_SMS_FAILED"));
                    break;
            }
            signOutAfterPasswordChange();
        }
    }

    // Rewrites the caption's @mentions for the target platform and appends the share link.
    private static String buildShareCaption(String caption, Section section, int type) {
        String shareSentence;
        // The section title is the starting result, so a null or empty caption returns just the
        // title.
        shareSentence = section.getTitle();
        Log.e(TAG, "handleShareSentence desc = " + caption);

        if (caption != null && !TextUtils.isEmpty(caption)) {
            List<Item> items = section.getItems();

            List<String> suggestions = new ArrayList<>();
            List<String> replaceTo = new ArrayList<>();
            if (items != null && items.size() > 0) {
                for (Item item : items) {
                    NameInfo nameInfo = item.getInfo();

                    // An entry counts as matching only when its NameInfo name equals the platform
                    // for the type: twitter for 1, instagram for 2 and tumblr for 3.
                    if (type == 1 && nameInfo != null && nameInfo.getName().equals("twitter")
                            || type == 2 && nameInfo != null && nameInfo.getName().equals("instagram")
                            || type == 3 && nameInfo != null && nameInfo.getName().equals("tumblr")) {

                        // For a matching entry with both a title and a description, @title becomes
                        // @description. With no description, @title becomes the bare title. With a
                        // description but an empty title, nothing is added. Example: title bob and
                        // description bob_tw turn @bob into @bob_tw.
                        if ((item.getTitle() == null || TextUtils.isEmpty(item.getTitle()))
                                || (nameInfo.getDescription() == null || TextUtils.isEmpty(nameInfo.getDescription())))
                        {
                            if (nameInfo.getDescription() == null || TextUtils.isEmpty(nameInfo.getDescription())) {
                                suggestions.add("@" + item.getTitle());
                                replaceTo.add(item.getTitle());
                            }
                        } else {
                            suggestions.add("@" + item.getTitle());
                            replaceTo.add("@" + nameInfo.getDescription());
                        }
                    } else {
                        // Entries for another platform, or without info, only lose the at sign:
                        // @bob becomes bob.
                        suggestions.add("@" + item.getTitle());
                        replaceTo.add(item.getTitle());
                    }
                }
            }

            Header header = section.getHeader();
            // The header gets the same mapping as the items; it is added after them, so its
            // replacement runs last.
            if (header != null) {
                NameInfo nameInfo = header.getInfo();
                if (type == 1 && nameInfo != null && nameInfo.getName().equals("twitter")
                        || type == 2 && nameInfo != null && nameInfo.getName().equals("instagram")
                        || type == 3 && nameInfo != null && nameInfo.getName().equals("tumblr")) {
                    if ((header.getTitle() == null || TextUtils.isEmpty(header.getTitle()))
                            || (nameInfo.getDescription() == null || TextUtils.isEmpty(nameInfo.getDescription())))
                    {
                        if (nameInfo.getDescription() == null || TextUtils.isEmpty(nameInfo.getDescription())) {
                            suggestions.add("@" + header.getTitle());
                            replaceTo.add(header.getTitle());
                        }
                    } else {
                        suggestions.add("@" + header.getTitle());
                        replaceTo.add("@" + nameInfo.getDescription());
                    }
                } else {
                    suggestions.add("@" + header.getTitle());
                    replaceTo.add(header.getTitle());
                }
            }

            if (suggestions.size() == replaceTo.size()) {
                for (int idx = 0; idx < suggestions.size(); ++idx) {
                    // replaceAll reads each suggestion as a regular expression and each
                    // replacement as a replacement pattern, so characters such as . or $ in titles
                    // are interpreted rather than matched literally.
                    caption = caption.replaceAll(suggestions.get(idx), replaceTo.get(idx));
                }
            }

            // Example: the caption hey @bob with title link gives hey @bob_tw link.
            shareSentence = caption + " " + shareSentence;
        }
        return shareSentence;
    }

    /**
     * Only types 1 and 6 post; every other type returns true. A missing key or secret, or a null
     * appData, also returns true without posting. False is returned only when a
     * NullPointerException is caught, after the Twitter failure broadcast.
     */
    private boolean postCaptionToTwitter(String shareSentence, int type) {
        Intent intent;
        switch (type) {
            case 1:
            case 6:
                try {
                    if (appData != null) {
                        if (appData.getCachedUser().getTwitterCredentials().token != null
                                && appData.getCachedUser().getTwitterCredentials().secret != null) {
                            // Any NullPointerException in this block, including one caused by a
                            // null cached user or null credentials, goes to the handler below.
                            TwitterHelper.postStatus(appData.getCachedUser().getTwitterCredentials().token,
                                    appData.getCachedUser().getTwitterCredentials().secret, shareSentence);
                            return true;
                        }
                    }
                } catch (NullPointerException e) {
                    Log.e(TAG, e.toString());
                    intent = new Intent("com.melrodex.shots.api.ShareService.SHERE_TWITTER_FAILED");
                    localBroadcastManager.sendBroadcast(intent);
                    return false;
                }
        }
        return true;
    }
}
