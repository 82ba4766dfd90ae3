/*
 * Shows a fixed empty-state message. initViews applies the resolver's typeface and sets the
 * no_shots_posted string with one fixed character appended; the class adds no per-item bind
 * method.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class NoPostsCardViewHolder extends TimelineViewHolder {

    @Bind(R.id.no_shots_posted)
    TextView noShotsPosted;

    public NoPostsCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected final void initViews() {
        noShotsPosted.setTypeface(resolver.typeface);

        String textString =  context.getString(R.string.no_shots_posted) + "\uD83D\uDE1A";
        noShotsPosted.setText(textString);
    }
}
