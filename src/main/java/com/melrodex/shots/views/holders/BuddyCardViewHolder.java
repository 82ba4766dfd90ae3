/*
 * Renders one buddy row: avatar, username, full name, an action button and a divider. bind resets
 * every listener and visibility on each call because the holder is reused across rows, then fills
 * text and images. openProfile reads the stored buddy to post an AttachScreenEvent carrying the
 * originating flow event.
 */
package com.melrodex.shots.views.holders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.common.utils.BuddyOptionHandler;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.BuddyActionButton2;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

public class BuddyCardViewHolder extends TimelineViewHolder {

    @Bind(R.id.user_icon) ImageView userIcon;
    @Bind(R.id.username) TextView usernameView;
    @Bind(R.id.full_name) TextView fullnameView;
    @Bind(R.id.buddy_action_button) BuddyActionButton2 buddyActionButton;
    @Bind(R.id.user_divider) View userDivider;

    /**
     * Assigned in bind and read by openProfile, which therefore needs a prior bind.
     */
    BuddyWrapper buddy;
    /**
     * The same view as itemView, kept for the long-click listener.
     */
    private View rootView;

    // posts the screen of the bound buddy
    static void openProfile(BuddyCardViewHolder holder, FlowEvent fromEvent) {
        Screen screen = new Screen(5, holder.buddy.getUsername(), holder.buddy.getId());
        screen.flow = fromEvent;
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }

    public BuddyCardViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }


    @Override protected final void initViews() {
    }

    /**
     * Defaults: no tap screen, divider shown, no long-press options, avatar tapping enabled.
     */
    public final void bind(BuddyWrapper buddy, FlowEvent fromEvent) {
        bind(buddy, fromEvent, null, true, null, true);
    }

    public final void bind(BuddyWrapper buddy, FlowEvent fromEvent, Screen tapScreen, boolean showDivider, BuddyOptionHandler.BuddyOption[] options, boolean iconTapEnabled) {

        // separate "user_icon" click listener
        userIcon.setOnClickListener(new BuddyCardTapListener(this, fromEvent));
        // Must follow setOnClickListener, which makes the view clickable again; reversing the
        // order would ignore iconTapEnabled=false.
        userIcon.setClickable(iconTapEnabled);

        if (tapScreen == null) {
            itemView.setOnClickListener(new BuddyCardTapAltListener(this, fromEvent));
            buddyActionButton.setVisibility(View.VISIBLE);
        } else {
            // A tap screen of type 6 hides the action button; any other type, or no tap screen,
            // shows it.
            if(tapScreen.type == 6) {
                buddyActionButton.setVisibility(View.GONE);
            } else {
                buddyActionButton.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(new BuddyCardScreenClickListener(this, tapScreen, fromEvent));
        }

        this.buddy = buddy;

        if (options != null && options.length != 0) {
            rootView.setOnLongClickListener(new BuddyCardLongClickListener(this, options));
        } else {
            // must show disabled for null, otherwise viewHolders are shared
            rootView.setOnLongClickListener(null);
        }

        // fields
        final String avatarUrl = buddy.getSmallPhotoUrl();
        final String username = buddy.getUsername();

        final String firstname = buddy.getFirstName();
        // Last name alone when the first name is empty; "Ana" and "Lee" give "Ana Lee".
        String full = buddy.getLastName();
        if (!TextUtils.isEmpty(firstname)) {
            full = firstname.concat(" ").concat(full);
        }

        ImageLoader.getInstance(context).loadUrlOrDefault(avatarUrl,
                R.drawable.default_avatar, userIcon);

        usernameView.setText(username);
        fullnameView.setText(full);

        // The holder's context must be an Activity, or this cast throws ClassCastException.
        buddyActionButton.bind(buddy, ((Activity)context).getFragmentManager(), "", fromEvent);

        userDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

}
