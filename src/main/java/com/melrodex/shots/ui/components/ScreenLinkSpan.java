/*
 * Clickable span that LinkedTextView lays over link text. A click wraps the stored screen id,
 * image URL and user picture URL in a Screen and posts it as an AttachScreenEvent on the default
 * EventBus, where subscribers handle it.
 */
package com.melrodex.shots.ui.components;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

import de.greenrobot.event.EventBus;

final class ScreenLinkSpan extends ClickableSpan {
    private LinkedTextView owner;
    private long screenId;
    private String imageUrl;
    private String userUrl;

    ScreenLinkSpan(LinkedTextView o, long screenId, String imageUrl, String userUrl) {
        super();
        owner = o;
        this.screenId = screenId;
        this.imageUrl = imageUrl;
        this.userUrl = userUrl;
    }

    /**
     * Performs the click action associated with this span.
     */
    @Override
    public final void onClick(final View widget) {
        final Screen screen = new Screen(22, screenId);
        screen.imageUrl = imageUrl;
        screen.userPic = userUrl;

        // The clicked widget is not used, and every click posts a new event.
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }

    /**
     * Draws the link in white, without underline, in the owner's bold typeface.
     */
    @Override
    public final void updateDrawState(final TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.WHITE);
        ds.setUnderlineText(false);
        // The typeface is read from the owner on each draw, so a later setTypefaces call applies
        // without rebuilding the span.
        ds.setTypeface(owner.boldTypeface);
    }
}
