/*
 * Shows one line of text. bindText applies the regular font to the title and then sets the given
 * message. initViews does nothing, so the font is set again on every bind.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class SingleTextHolder extends TimelineViewHolder {
    @Bind(R.id.title) TextView title;

    public SingleTextHolder(View view) {
        super(view);
    }

    @Override
    protected final void initViews() {

    }

    public final void bindText(String message) {
        title.setTypeface(resolver.regularFont);
        title.setText(message);
    }
}
