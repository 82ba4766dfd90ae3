/*
 * A button that shows how the user relates to one contact and acts on that relation when tapped.
 * bind reads the contact wrapper's flags and picks one of five states in a fixed order: confirm a
 * pending request, requested, friends, added, then add. For the chosen state it sets the text,
 * colour, background and click listener. The add, cancel and confirm listeners act right away and
 * then call bind again, so the button redraws from the updated wrapper. The unfriend and unfollow
 * listeners open an options dialog instead. Visibility combines the caller's request with a hidden
 * flag taken from the wrapper, merged in applyVisibility.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.FollowRequestRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.shots.android.R;

public class ActionButton extends Button {

    /**
     * Used in bind to find the stored request for a muted contact. It is read without a null
     * check, so it must be set before bind runs on a muted contact.
     */
    FollowRequestRepository contactStore;
    AppFonts fonts;
    /**
     * Read by the click listeners. When false, they still perform their action but skip the
     * rebind. For confirm, they also skip the local flag update.
     */
    boolean clickable = true;
    /**
     * Used by ConfirmClickListener to store the friend and pinned flags after a request is
     * accepted.
     */
    BuddyRepository syncService;
    /**
     * With no colour override, true picks the current user's colour and false picks the contact's
     * own colour.
     */
    private boolean useUserColor = true;
    /**
     * Visibility the caller last asked for. It is kept apart from hidden, so clearing hidden
     * restores it.
     */
    private int visibility = VISIBLE;
    private Color colorOverride;
    /**
     * Set from the wrapper on every bind. When true, it forces GONE whatever visibility was
     * requested.
     */
    private boolean hidden;

    static {
        ActionButton.class.getSimpleName();
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bind(final BuddyWrapper buddy, final android.support.v4.app.FragmentManager fragmentManager, final String listTag,
            final FlowEvent flow) {
        // Acknowledged contacts hide the button. This is applied on each bind, so a rebind can
        // hide the button or show it again.
        hidden = buddy.isAcknowledged();
        applyVisibility();

        // A muted contact counts as having a pending request, and the stored request is looked up
        // only in that case.
        final FollowRequest relation = buddy.isMuted() ? contactStore.findByUserId(buddy.getId()) : null;

        // When no stored request is found, a fetch of all requests is started. The contact then
        // falls through to the later branches and shows one of the other states until bind runs
        // again.
        if (buddy.isMuted() && relation == null) {
            FollowRequest.fetchAll(getContext());
        }

        int color;

        // Branch order matters. A confirmable request wins over blocked. The friends check
        // (requested and followed-by) must come before the plain requested check, or mutual
        // contacts would show as added.
        if (buddy.isMuted() && relation != null) {

            setText(R.string.confirm);
            // Colour precedence used by every coloured branch: an explicit override first, else
            // the user's colour, else the contact's colour.
            if (colorOverride == null) {
                if (useUserColor) {
                    color = Color.ofUser().getColorFromResources();
                } else {
                    color = Color.of(buddy).getColorFromResources();
                }
            } else {
                color = colorOverride.getColorFromResources();
            }
            setTextColor(color);

            Drawable buttonOutline = getResources().getDrawable(R.drawable.action_button_border);
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // views that load the same resource.
            buttonOutline.mutate();
            buttonOutline.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            setBackgroundDrawable(buttonOutline);

            setOnClickListener(new ConfirmClickListener(this, relation, flow, buddy, fragmentManager, listTag));

        } else if (buddy.isBlocked()) {

            setText(R.string.state_requested);
            color = getResources().getColor(R.color.requested_gray);
            setTextColor(color);

            Drawable buttonOutline = getResources().getDrawable(R.drawable.action_button_border);
            buttonOutline.mutate();
            buttonOutline.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            // The requested state is dimmed to alpha 80 of 255, about 31% opacity.
            buttonOutline.setAlpha(80);
            setBackgroundDrawable(buttonOutline);

            setOnClickListener(new CancelRequestClickListener(this, buddy, flow, fragmentManager, listTag));
        } else if (buddy.isRequested() && buddy.isFollowedBy()) {

            setText(R.string.friends);

            color = colorOverride == null ? (useUserColor ? Color.ofUser().getColorFromResources() : Color.of(buddy).getColorFromResources()) : colorOverride
                    .getColorFromResources();
            setTextColor(color);

            Drawable buttonBackground = getResources().getDrawable(
                colorOverride == null ? (useUserColor ? Color.ofUser().getActionButtonDrawable() : Color.of(buddy).getActionButtonDrawable()) : colorOverride
                        .getActionButtonDrawable());
            // A filled background from the same colour source as the text, drawn at alpha 80 of
            // 255.
            buttonBackground.setAlpha(80);
            buttonBackground.mutate();
            setBackgroundDrawable(buttonBackground);

            setOnClickListener(new UnfriendClickListener(this, listTag, flow, buddy, fragmentManager));

        } else if (buddy.isRequested()) {

            setText(R.string.added);

            color = colorOverride == null ? (useUserColor ? Color.ofUser().getColorFromResources() : Color.of(buddy).getColorFromResources()) : colorOverride
                    .getColorFromResources();
            setTextColor(color);

            Drawable buttonBackground = getResources().getDrawable(
                colorOverride == null ? (useUserColor ? Color.ofUser().getActionButtonDrawable() : Color.of(buddy).getActionButtonDrawable()) : colorOverride
                        .getActionButtonDrawable());
            buttonBackground.setAlpha(80);
            buttonBackground.mutate();
            setBackgroundDrawable(buttonBackground);

            setOnClickListener(new UnfollowClickListener(this, listTag, flow, buddy, fragmentManager));

        } else {

            // Default state when none of the relation flags above match: an outlined button with
            // the add action.
            setText(R.string.add);
            if (colorOverride == null) {
                if (useUserColor) {
                    color = Color.ofUser().getColorFromResources();
                } else {
                    color = Color.of(buddy).getColorFromResources();
                }
            } else {
                color = colorOverride.getColorFromResources();
            }

            setTextColor(color);

            Drawable buttonOutline = getResources().getDrawable(R.drawable.action_button_border);
            buttonOutline.mutate();
            buttonOutline.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            setBackgroundDrawable(buttonOutline);

            setOnClickListener(new AddClickListener(this, buddy, flow, fragmentManager, listTag));
        }
    }

    private void applyVisibility() {
        // hidden takes priority: the button is GONE when hidden, otherwise it uses the last
        // requested visibility.
        super.setVisibility(hidden ? GONE : visibility);
    }

    /**
     * Takes effect on the next bind only. The current text and background are left as they are.
     */
    public final void setColorOverride(Color color) {
        colorOverride = color;
    }

    /**
     * Records the requested value, so a later bind that clears hidden can restore it.
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        applyVisibility();
    }
}
