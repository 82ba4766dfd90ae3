/*
 * Builds the styled text for a notification-style row: a tappable user name, an optional tappable
 * link and a relative time, placed on one title line or split between title and subtitle.
 * titleView and subtitleView must be assigned before setContent or bind is called, and bind also
 * needs timeAgoFormatter. makeSpan and makeLink wrap text in FlowLinkSpan and ScreenLinkSpan,
 * which read boldTypeface back from this view each time they draw. setShowTime and setTypefaces
 * change state that later bind calls and draws use.
 */
package com.melrodex.shots.ui.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.common.utils.DateFormatter;
import com.melrodex.shots.views.NotificationsLikesView;
import com.shots.android.R;

import java.util.concurrent.TimeUnit;

public class LinkedTextView extends LinearLayout {
    /**
     * Two spaces placed between the name-and-link text and the time when the time goes on the
     * title line.
     */
    private static final CharSequence SEPARATOR = "  ";
    TextView titleView;

    TextView subtitleView;

    DateFormatter timeAgoFormatter;
    private Context context;
    Typeface boldTypeface;
    private boolean showTime = true;

    /**
     * Calls super and then always throws UnsupportedOperationException, so callers cannot attach
     * their own click listener to this view.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
        throw new UnsupportedOperationException("Clicks are handled internally in " + NotificationsLikesView.class.getSimpleName());
    }

    public LinkedTextView(Context context) {
        super(context);
        init(context);
    }

    public LinkedTextView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkedTextView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LinkedTextView(Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here; the stored context is used later by bind to read the small text
     * size dimension.
     */
    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Shows only the linked name and hides the subtitle; no time is added, whatever showTime says.
     */
    public final void setContent(final long entityId, final String title, final FlowEvent flowInfo) {
        titleView.setText(makeSpan(entityId, title, flowInfo));
        subtitleView.setVisibility(GONE);
    }

    public final void bind(final long userId, final String userName,
                           final String title, final long time, final String link, final String imageUrl, final String userPic,
                           final long likeId, boolean definedTime, final FlowEvent flowCallback) {
        // definedTime selects formatElapsedUnlimited; otherwise formatElapsed gets a limit of two
        // days in seconds, which is 172800.
        final String timeText = definedTime ? timeAgoFormatter.formatElapsedUnlimited(time) :
                timeAgoFormatter.formatElapsed(time,
                        TimeUnit.DAYS.toSeconds(2));

        // With no title, everything goes on the title line and the subtitle is hidden.
        if (title == null || TextUtils.isEmpty(title)) {
            CharSequence text = makeSpan(userId, userName, flowCallback);

            if (!TextUtils.isEmpty(link)) {
                text = TextUtils.concat(text, " | ", makeLink(link, imageUrl, userPic, likeId));
            }

            if (showTime) {
                final SpannableStringBuilder timeBuilder =
                        new SpannableStringBuilder(timeText);

                final float smallSize = context.getResources().getDimension(R.dimen.post_small_text_size);
                // Without a bold typeface the time is appended unstyled, at the default size.
                if (boldTypeface != null) {
                    timeBuilder.setSpan(new CustomTypefaceSpan2(boldTypeface, smallSize),
                            0, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Example: name ann, link photo and time text T give ann | photo, two spaces, then
                // T.
                text = TextUtils.concat(text, SEPARATOR, timeBuilder);
            }

            titleView.setText(text);
            subtitleView.setVisibility(View.GONE);
        } else {
            // A time text beginning with a minus sign is left off the subtitle; otherwise, title
            // Hi with time text T gives Hi T.
            final String fullTitle = showTime && !timeText.startsWith("-") ? title + " " + timeText : title;
            final CharSequence text = makeSpan(userId, userName, flowCallback);
            final CharSequence span;
            if (TextUtils.isEmpty(link)) {
                span = text;
            } else {
                span = TextUtils.concat(text, " | ", makeLink(link, imageUrl, userPic, likeId));
            }

            titleView.setText(span);
            subtitleView.setText(fullTitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only later bind calls use this; text already shown is not rebuilt.
     */
    public final void setShowTime(final boolean showTime) {
        this.showTime = showTime;
    }

    private CharSequence makeLink(String s, String imageUrl, String userPic, long likeId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        final ScreenLinkSpan link = new ScreenLinkSpan(this, likeId, imageUrl, userPic);
        builder.setSpan(link, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private CharSequence makeSpan(final long userId, final String userName,
                    FlowEvent flowEvent) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(userName);
        final FlowLinkSpan span = new FlowLinkSpan(this, userId, userName, flowEvent);
        // userName must be non-null because its length is read; the span covers the whole name.
        builder.setSpan(span, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final void setTypefaces(final Typeface mainTypeface,
                                   final Typeface boldTypeface) {
        // The spans read this field at draw time, so spans that already exist pick up the new face
        // on their next draw; bind also uses it for the time span.
        this.boldTypeface = boldTypeface;

        titleView.setTypeface(mainTypeface);
        subtitleView.setTypeface(boldTypeface);
    }
}
