/*
 * Makes a run of news card text clickable. It is drawn without an underline in the holder's
 * typeface, and a click posts an AttachScreenEvent for a kind-5 Screen named by the span's text
 * and carrying the span's FlowEvent.
 */
package com.melrodex.shots.views.holders;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.events.AttachScreenEvent;

final class NewsCardClickableSpan extends ClickableSpan {

    private NewsCardViewHolder holder;
    /**
     * The same text shown by the span is passed to the Screen constructor on click.
     */
    private final String text;
    private final int color;
    private final FlowEvent flow;

    public NewsCardClickableSpan(NewsCardViewHolder holder, String text, int color, FlowEvent flow) {
        this.holder = holder;
        this.text = text;
        this.color = 0;
        this.flow = flow;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (this.color != 0) {
            ds.setColor(this.color);
        } else {
            ds.setColor(Color.BLACK);
        }
        ds.setUnderlineText(false);
        ds.setColor(Color.BLACK); //it will override link color
        // The typeface is read from holder.resolver on every draw, so the resolver must be set
        // before the span is laid out.
        ds.setTypeface(holder.resolver.typeface);
    }

    @Override
    public void onClick(View v) {
        Screen screen = new Screen(5, text);
        // The flow is set after construction, and a null flow is simply copied onto the Screen.
        screen.flow = flow;
        de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
