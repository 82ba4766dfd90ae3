/*
 * Chat timeline row that shows a date header: initViews gives the text view the regular typeface,
 * and setDateText replaces its text for each row that is bound.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class DateHeaderMessageViewHolder extends TimelineViewHolder {
    @Bind(R.id.date_header)
    TextView dateHeaderView;

    public DateHeaderMessageViewHolder(View view) {
        super(view);
    }

    @Override
    protected final void initViews() {
        dateHeaderView.setTypeface(Typefaces.REGULAR);
    }

    public final void setDateText(String dateText) {
        dateHeaderView.setText(dateText);
    }
}
