/*
 * Adds colored clickable link spans to a SpannableString, finds each link by searching the source
 * string, and returns itself so calls can be chained.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.text.SpannableString;

public final class SpannableLinkBuilder {
    /**
     * Package-private so ColoredLinkSpan can start activities through its owner.
     */
    Context context;
    private int linkColor;
    private SpannableString text;
    private String source;

    public SpannableLinkBuilder(Context context, SpannableString text, String source, int colorId) {
        this.context = context;
        this.text = text;
        this.source = source;
        // The color resource is resolved once here and shared by every span this builder adds.
        this.linkColor = context.getResources().getColor(colorId);
    }

    public final SpannableLinkBuilder addLink(String linkName, int linkTag) {
        return addLink(linkName, linkTag, null);
    }

    public final SpannableLinkBuilder addLink(String linkName, int linkTag, Runnable action) {
        // Only the first occurrence is linked. If linkName is missing, start is -1, and setSpan
        // throws on a negative start.
        int start = source.indexOf(linkName);
        int end = start + linkName.length();
        // linkTag is a string resource holding the URL, which is opened when no action is given.
        String linkUrl = context.getString(linkTag);

        text.setSpan(new ColoredLinkSpan(this, linkColor, action, linkUrl), start, end, 0);

        return this;
    }
}
