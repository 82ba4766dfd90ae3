/*
 * Shows a selectable text row. Clicks on the whole row go to a SelectClickListener and checkbox
 * changes go to a SelectCheckListener, both given this holder. bindItem stores the TimelineItem
 * and copies its text and selected state into the views.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.timeline.TimelineItem;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class SelectViewHolder extends TimelineViewHolder {
    @Bind(R.id.checkbox) CheckBox checkBox;
    @Bind(R.id.title) TextView title;
    /* package */ TimelineItem item;

    public SelectViewHolder(View view) {
        super(view);
        view.setOnClickListener(new SelectClickListener(this));
    }

    @Override
    protected final void initViews() {
        checkBox.setOnCheckedChangeListener(new SelectCheckListener(this));
    }

    public final void bindItem(TimelineItem item) {
        this.item = item;

        title.setText(item.getText());
        checkBox.setChecked(item.isSelected());
    }
}
