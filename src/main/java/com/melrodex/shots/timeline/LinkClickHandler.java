/*
 * Turns a tapped link in text into an action by testing the string against TextPatterns in a fixed
 * order: email, hashtag, user mention, web URL, phone number, then bare domain. The first match
 * wins, and unmatched text does nothing. Email and phone links open system intents, while
 * hashtags, mentions and web links post an AttachScreenEvent on the default EventBus. The
 * AtomicBoolean passed in is shared with the caller, who can set it to mute all link handling
 * without replacing this handler.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.common.utils.TextPatterns;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.ui.components.LinkCallback;

import de.greenrobot.event.EventBus;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class LinkClickHandler implements LinkCallback {

    private static final String TAG = LinkClickHandler.class.getSimpleName();
    private Context context;
    private final AtomicBoolean disabled;
    private Screen screen;

    public LinkClickHandler(Context context, AtomicBoolean disabled, FlowEvent flowEvent, String screenKey, Screen screen) {
        this(context, disabled, flowEvent, screen);
    }

    public LinkClickHandler(Context context, AtomicBoolean disabled, FlowEvent flowEvent, Screen screen) {
        this.context = context;
        this.disabled = disabled;
        this.screen = screen;
    }

    @Override
    public final void onLinkClicked(String s) {
        if (s != null && !disabled.get()) {
            if (TextPatterns.EMAIL_ADDRESS.matches(s)) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + s));
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the intent; catching it keeps a tap from crashing the screen.
                    context.startActivity(emailIntent);
                } catch (Exception e) {
                    // Just ignore
                }

            } else if (TextPatterns.HASHTAG.matches(s)) {
                // Removes every '#', so "#summer" becomes the screen key "summer".
                String hashtag = s.replace("#", "");
                com.melrodex.shots.Screen hashTagScreen = new com.melrodex.shots.Screen(33, 0L);
                hashTagScreen.key = hashtag;
                EventBus.getDefault().post(new AttachScreenEvent(hashTagScreen));
            } else if (TextPatterns.USER_MENTION.matches(s)) {
                onMentionClicked(s);
            } else if (TextPatterns.WEB_URL.matches(s)) {
                openWebLink(s);
            } else if (TextPatterns.PHONE_NUMBER.matches(s)) {
                Intent numberIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", s, null));
                try {
                    context.startActivity(numberIntent);
                } catch (Exception e) {
                    // Just ignore
                }
            } else if (TextPatterns.TOP_LEVEL_DOMAIN_URL.matches(s)) {
                openWebLink(s);
            }
        }
    }

    private static void openWebLink(String url) {
        Log.d(TAG, String.format("onHyperlinkClicked(): hyperlink = %s", url));
        String hyperlink = url;
        if (hyperlink != null) {
            String lowerCaseHyperlink = hyperlink.toLowerCase();
            if (!(lowerCaseHyperlink.startsWith("http")
                    || lowerCaseHyperlink.startsWith("https"))) {
                hyperlink = "http://" + hyperlink;
            }
            Uri uri = Uri.parse(hyperlink).normalizeScheme();
            com.melrodex.shots.Screen pageScreen = new com.melrodex.shots.Screen(22, uri.toString(), uri.toString());
            EventBus.getDefault().post(new AttachScreenEvent(pageScreen));
        }
    }

    @Override
    public final void onMentionClicked(String s) {
        // Checks the disabled flag again because this method is public and can be reached without
        // going through onLinkClicked.
        if (!disabled.get()) {
            String linkName = s.replace("@", "");
            // Locale.ENGLISH keeps the lower-casing independent of the device locale, so
            // "@SomeUser" yields "someuser" even where a Turkish locale would map 'I' differently.
            final String userName = linkName.toLowerCase(Locale.ENGLISH);
            Log.d(TAG, String.format("onUserLinkInTextClicked(): userName = %s", userName));
            // The mention gives both the TimeLineId and the posted screen a FlowEvent. Each gets
            // its own FlowEvent.
            final TimeLineId timeLineId = new TimeLineId(0L, userName, TimeLineId.Type.User);
            timeLineId.setFlowEvent(new FlowEvent(screen, new FlowPostSource(userName)));
            com.melrodex.shots.Screen userRadarItemScreen = new com.melrodex.shots.Screen(5, userName);
            userRadarItemScreen.flow = new FlowEvent(screen, new FlowPostSource(userName));
            EventBus.getDefault().post(new AttachScreenEvent(userRadarItemScreen));
        }
    }

}
