/*
 * Fills a card row from a ShareItem. bindCard shows or hides the icon, title, description and
 * divider according to the item's resource ids and text, and it also picks the row's click
 * listener. An item without a clickListener gets a SimpleCardClickListener built with this holder.
 * openAttachScreen posts an AttachScreenEvent for the item's screen on the default EventBus, and
 * it does nothing when no item is bound or the item has no screen.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.timeline.ShareItem;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class SimpleCardViewHolder extends TimelineViewHolder {
    @Bind(R.id.icon) ImageView iconView;
    @Bind(R.id.title) TextView titleView;
    @Bind(R.id.description) TextView descriptionView;
    @Bind(R.id.divider) View divider;
    /* package */ ShareItem item;

    // Default click action of a card: asks to open the card's attach screen
    /* package */ static void openAttachScreen(SimpleCardViewHolder holder) {
        if (holder.item != null && holder.item.screen != null) {
            de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(holder.item.screen));
        }
    }

    public SimpleCardViewHolder(View view) {
        super(view);
    }

    @Override
    protected final void initViews() {

    }

    public final void bindCard(ShareItem item, boolean showDivider) {
        // A null item leaves the row exactly as it was, including the item and listener from any
        // earlier bind.
        if (item == null) {
            return;
        }

        this.item = item;

        itemView.setOnClickListener(item.clickListener != null
                ? item.clickListener
                : new SimpleCardClickListener(this));

        // A resource id of 0 or less counts as absent, so the view is hidden and never given that
        // id.
        iconView.setVisibility(item.iconRes > 0 ? View.VISIBLE : View.GONE);

        if (item.iconRes > 0) {
            iconView.setImageResource(item.iconRes);
        }

        titleView.setVisibility(item.titleRes > 0 ? View.VISIBLE : View.GONE);

        if (item.titleRes > 0) {
            titleView.setText(item.titleRes);
        }

        boolean showDescription = item.descriptionRes > 0 || !TextUtils.isEmpty(item.text);
        descriptionView.setVisibility(showDescription ? View.VISIBLE : View.GONE);

        // A description resource takes precedence over text: with descriptionRes set and text
        // "hi", only the resource string is shown.
        if (item.descriptionRes > 0) {
            descriptionView.setText(item.descriptionRes);
        } else if (!TextUtils.isEmpty(item.text)) {
            descriptionView.setText(item.text);
        }

        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
