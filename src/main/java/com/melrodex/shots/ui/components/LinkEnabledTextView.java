/*
 * Text view that turns emails, hashtags, mentions, URLs and phone numbers into clickable spans,
 * and can prefix the text with an owner's name. setTextWithOwner builds the string and calls
 * applyLinks, which fills the links list through collectMatches, one pattern at a time. The spans
 * from that list are then applied and the text is set. Every setText posts a
 * DescriptionTruncateRunnable for the new text. setColorScheme must be called before owner text is
 * shown, because the owner spans read colorScheme's fonts.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.TextPatterns;
import com.melrodex.shots.model.PictureModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class LinkEnabledTextView extends EmojiconTextView
{
    LinkCallback linkCallback;
    boolean linksSuppressed;

    boolean highlightEnabled = true;
    boolean linkifyEnabled = true;

    /**
     * Position passed to setTextWithOwner; stays -1 until that method is called.
     */
    int ownerPosition = -1;
    private AppFonts colorScheme;
    private SpannableString linkText;

    /**
     * Reused for each call to applyLinks; cleared before new matches are collected.
     */
    private List<LinkTouchState> links = new ArrayList<>();

    public LinkEnabledTextView(Context context)
    {
        super(context);
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LinkEnabledTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public final void setColorScheme(AppFonts colorSchemeToSet)
    {
        this.colorScheme = colorSchemeToSet;
    }

    public final void disableHighlight(boolean isEnabled)
    {
        highlightEnabled = false;
    }

    private void collectMatches(List<LinkTouchState> linksToCollect, Spannable spannable, TextPatterns textPattern)
    {
        if (spannable == null)
        {
            return;
        }
        Matcher matcher = textPattern.getMatcher(spannable);
        while (matcher.find())
        {
            int start = matcher.start();
            int end = matcher.end();

            boolean inBounds = false;
            for (LinkTouchState touchState : linksToCollect)
            {
                // Only full containment counts; a match that partly overlaps an earlier link is
                // still added.
                inBounds = start >= touchState.start && end <= touchState.end;
                if (inBounds)
                    break;
            }
            if (!inBounds)
            {
                String matchString = spannable.subSequence(start, end).toString();
                // Pattern matches with no dot are dropped for the top-level-domain pattern, so a
                // bare word is not linked.
                if (textPattern == TextPatterns.TOP_LEVEL_DOMAIN_URL && !matchString.contains("."))
                {
                    continue;
                }
                LinkTouchState linkLayer = new LinkTouchState(this);
                linkLayer.clickSpan = new LinkClickableSpan(this, matchString);
                // With no colour scheme set, textInfo stays null and no typeface span is built for
                // the link.
                if (colorScheme != null)
                {
                    linkLayer.textInfo = new CustomTypefaceSpan2(colorScheme.fonts);
                }

                linkLayer.start = start;
                linkLayer.end = end;
                linksToCollect.add(linkLayer);
            }
        }
    }

    public final void setLinkListener(LinkCallback cb)
    {
        this.linkCallback = cb;
    }

    /**
     * Pattern order sets priority: an email wins over a URL found inside it, and any URL wins over
     * a phone number in the same range.
     */
    private void applyLinks(SpannableString stringToLink)
    {
        if (!links.isEmpty())
        {
            links.clear();
        }
        collectMatches(links, stringToLink, TextPatterns.EMAIL_ADDRESS);
        collectMatches(links, stringToLink, TextPatterns.HASHTAG);
        collectMatches(links, stringToLink, TextPatterns.USER_MENTION);
        collectMatches(links, stringToLink, TextPatterns.WEB_URL);
        collectMatches(links, stringToLink, TextPatterns.TOP_LEVEL_DOMAIN_URL);
        collectMatches(links, stringToLink, TextPatterns.PHONE_NUMBER);

        for (LinkTouchState linkTouchState : links)
        {
            stringToLink.setSpan(linkTouchState.clickSpan, linkTouchState.start, linkTouchState.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringToLink.setSpan(linkTouchState.textInfo,
                    linkTouchState.start, linkTouchState.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Any exception from setText is logged, and the view keeps its previous text.
        try
        {
            setText(stringToLink);
        } catch (Exception ex)
        {
            Log.e("LinkEnabledTextView", ex.toString());
        }

    }

    /**
     * When the owner has a non-empty display name, the text is prefixed with "b " plus the user
     * name. For user name "ann" and text "hi" the result is "b ann - hi", and ownerName "b ann"
     * covers 0..5. Without a qualifying owner the text is used unchanged, and null text clears the
     * view.
     */
    public final void setTextWithOwner(String nonLinkedText, PictureModel owner, int position)
    {
        String textToSet = nonLinkedText;
        String ownerName = null;
        ownerPosition = position;
        if (owner != null && !TextUtils.isEmpty(owner.getDisplayName()))
        {
            ownerName = "b " + owner.getUserName();
            if (nonLinkedText == null)
            {
                textToSet = ownerName;
            } else
            {
                textToSet = ownerName + " - " + nonLinkedText;
            }
        }
        if (textToSet != null)
        {
            linkText = new SpannableString(textToSet);
            applyLinks(linkText);
            if (owner != null && !TextUtils.isEmpty(owner.getDisplayName()))
            {
                // The owner spans are added after applyLinks, so they sit on top of any link spans
                // found in the name range.
                linkText.setSpan(new LinkActionSpan(this, owner.getUserName()), 0, ownerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                linkText.setSpan(new CustomTypefaceSpan2(colorScheme.fonts), 0, ownerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only the first character, the leading "b", gets the icon typeface.
                linkText.setSpan(new CustomTypefaceSpan2(colorScheme.iconTypeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Sets the text again so the owner spans are shown; applyLinks has already set it
            // once.
            setText(linkText);
        } else
        {
            setText("");
        }

    }

    /**
     * Each call posts a DescriptionTruncateRunnable after the text is set, so truncation runs on a
     * later frame once layout is known. A NullPointerException thrown while setting text is
     * logged, and nothing is posted.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type)
    {
        try
        {
            super.setText(text, type);
            post(new DescriptionTruncateRunnable(this, text, type));
        } catch (NullPointerException e)
        {
            Log.e("LinkEnabledTextView", e.toString());
        }
    }

    /**
     * Marks the links as suppressed.
     */
    public final void suppressLinks()
    {
        // No other method here reads this flag.
        linksSuppressed = true;
    }
}
