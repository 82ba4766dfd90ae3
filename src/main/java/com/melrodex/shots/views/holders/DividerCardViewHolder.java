/*
 * Timeline card for a screen reference. bindItem sets the title text, its style and the bottom
 * divider, and stores the reference in item, which attachScreen reads to post an AttachScreenEvent
 * for its screen. initViews installs one click listener per holder, while item changes on each
 * bind.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.timeline.ScreenReference;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

public class DividerCardViewHolder extends TimelineViewHolder {
    @BindColor(R.color.dark_gray_text)
    int darkGrayText;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.bottom_divider)
    View bottomDivider;

    @BindColor(R.color.text_gray)
    int textGray;

    ScreenReference item;

    // Opens the screen the bound divider points to, if any.
    static void attachScreen(DividerCardViewHolder holder) {
        // Before bindItem runs, item is null, and a reference without a screen also posts nothing.
        if (holder.item != null && holder.item.screen != null) {
            EventBus.getDefault().post(new AttachScreenEvent(holder.item.screen));
        }
    }

    public DividerCardViewHolder(View view) {
        super(view);
    }

    @Override
    protected final void initViews() {
        itemView.setOnClickListener(new DividerCardClickListener(this));
    }

    public final void bindItem(ScreenReference divider, boolean needBottomDivider) {
        item = divider;
        // An empty label leaves the title with the text it already had, which on a reused holder
        // is the previous item's label.
        if (!TextUtils.isEmpty(divider.label)) title.setText(divider.label);
        // Mode 1 gets bold gray text; every other mode gets regular dark gray text.
        if (divider.mode == 1) {
            title.setTypeface(Typefaces.BOLD);
            title.setTextColor(textGray);
        } else {
            title.setTypeface(Typefaces.REGULAR);
            title.setTextColor(darkGrayText);
        }
        bottomDivider.setVisibility(needBottomDivider ? View.VISIBLE : View.GONE);
    }
}
