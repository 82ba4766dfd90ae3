/*
 * A section header in the contact list whose single bold title is set through setTitle.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class ContactDividerCardViewHolder extends TimelineViewHolder {

    @Bind(R.id.title) TextView title;

    public ContactDividerCardViewHolder(View view) {
        super(view);
    }

    @Override protected final void initViews() {
        title.setTypeface(resolver.bold);
    }

    public final void setTitle(String title) {
        // The parameter shadows the field, hence this.title.
        this.title.setText(title);
    }

}
