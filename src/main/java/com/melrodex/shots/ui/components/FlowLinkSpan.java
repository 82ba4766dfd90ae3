/*
 * Styles a link span that LinkedTextView lays over a user name, drawing it with the owner's
 * current bold typeface.
 */
package com.melrodex.shots.ui.components;

import android.graphics.Color;
import android.text.TextPaint;

import com.melrodex.shots.api.flow.FlowEvent;

final class FlowLinkSpan extends ScreenLinkSpan2 {
    private LinkedTextView owner;

    FlowLinkSpan(LinkedTextView o, long resourceId, String userName, FlowEvent flowCallback) {
        super(resourceId, userName, flowCallback);
        owner = o;
    }

    /**
     * Draws the link in white, without underline, in the owner's bold typeface.
     */
    @Override
    public final void updateDrawState(final TextPaint ds) {
        // Super runs first so that the colour, underline and typeface set below override whatever
        // it applies.
        super.updateDrawState(ds);
        ds.setColor(Color.WHITE);
        ds.setUnderlineText(false);
        ds.setTypeface(owner.boldTypeface);
    }
}
