/*
 * Shows one of several prompt cards chosen by the item's type: a contacts-permission prompt, a
 * connect prompt, an empty-list message or a loading message, and hides the whole card otherwise.
 * Each shown case sets the title, sets or hides the description and button, and makes itemView
 * visible again.
 */
package com.melrodex.shots.views.holders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;

import com.melrodex.shots.timeline.CustomItem;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

public class CustomCardViewHolder extends TimelineViewHolder {

    @Bind(R.id.title) TextView title;
    @Bind(R.id.content) TextView description;
    @Bind(R.id.connect_button) TextView connectButton;
    /**
     * Filled by the binder; used only by the LOADING case.
     */
    @BindString(R.string.loading_ellipsis) String loading;

    public CustomCardViewHolder(View view) {
        super(view);
    }

    @Override protected final void initViews() {
        final Typeface boldType = resolver.bold;
        title.setTypeface(boldType);
        description.setTypeface(resolver.regular);
        connectButton.setTypeface(boldType);
    }

    public final void bind(CustomItem item) {
        switch (item.type) {
            case CONNECT_ADDRESS_BOOK:
                title.setText(R.string.allow_contacts_access);
                // Texts here go through a_2.a with the context and resource id; the VERIFICATION
                // title is also lowercased.
                description.setText(android.support.v4.d.a_2.a(context, R.string.shots_needs_access_to_your_contacts));
                description.setVisibility(View.VISIBLE);
                connectButton.setText(R.string.settings);
                connectButton.setVisibility(View.VISIBLE);
                connectButton.setOnClickListener(new CustomCardSettingsListener(this));
                // Visibility is restored in every shown case because hideCard may have left this
                // item gone from an earlier bind.
                itemView.setVisibility(View.VISIBLE);
                break;

            case VERIFICATION:
                title.setText(android.support.v4.d.a_2.a(context, R.string.shots_is_better_with_friends).toLowerCase());
                description.setText(android.support.v4.d.a_2.a(context, R.string.see_whos_on_shots));
                description.setVisibility(View.VISIBLE);
                connectButton.setText(R.string.connect);
                connectButton.setVisibility(View.VISIBLE);
                connectButton.setOnClickListener(new CustomCardConnectListener(this));
                itemView.setVisibility(View.VISIBLE);
                break;

            case EMPTY_LIST:
                title.setText(R.string.no_contacts_found);
                // Title-only cases hide the description and button but keep any listener set by an
                // earlier bind.
                description.setVisibility(View.GONE);
                connectButton.setVisibility(View.GONE);
                itemView.setVisibility(View.VISIBLE);
                break;

            case LOADING:
                // Every '.' is stripped, so a string like "Loading..." would show as "Loading".
                final String loadingText = loading.replace(".", "");
                title.setText(loadingText);
                description.setVisibility(View.GONE);
                connectButton.setVisibility(View.GONE);
                itemView.setVisibility(View.VISIBLE);
                break;

            // NONE and any other type hide the card without touching its texts.
            case NONE: hideCard(); break;

            default: hideCard(); break;
        }
    }

    private void hideCard() {
        itemView.setVisibility(View.GONE);
    }

}
