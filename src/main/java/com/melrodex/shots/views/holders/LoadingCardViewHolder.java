/*
 * A card holding a progress spinner. initViews tints the spinner's indeterminate drawable with
 * shotsBlue using SRC_IN, so shotsBlue must be bound before initViews runs; if it is still 0, the
 * tint turns the spinner fully transparent.
 */
package com.melrodex.shots.views.holders;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.BindColor;

import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class LoadingCardViewHolder extends TimelineViewHolder {


    @BindColor(R.color.shots_blue)
    int shotsBlue;

    @Bind(R.id.card_loading_spinner)
    ProgressBar cardLoadingSpinner;

    public LoadingCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected final void initViews() {
        cardLoadingSpinner.getIndeterminateDrawable().setColorFilter(shotsBlue, PorterDuff.Mode.SRC_IN);
    }
}
