/*
 * Relationship button for a buddy. bind reads the BuddyWrapper's flags, picks one of five looks
 * (confirm, requested, friends, added, add) and installs the matching click listener. Each
 * listener is given this button, the buddy id, the click FlowEvent, the FragmentManager and the
 * show tag. Visibility combines a hidden flag, set from isAcknowledged in bind, with whatever
 * callers pass to setVisibility.
 */
package com.melrodex.shots.ui.components;

import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.FollowRequestRepository;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.shots.android.R;

public class BuddyActionButton2 extends TextView {

  @SuppressWarnings("unused")
  private static String TAG = ActionButton.class.getSimpleName();
  private AppFonts typefaces;
  private FollowRequestRepository friendStore;
  BuddyRepository buddyStore;
  private int blueColor;

  private boolean hidden;
  boolean visible = true;
  private int visibility = View.VISIBLE;

  public BuddyActionButton2(Context context, AttributeSet attrs) {
    super(context, attrs);
    friendStore = FollowRequestRepositoryImpl.create(context);
    buddyStore = BuddyRepositoryImpl.getInstance(context);
    typefaces = FontFactory.getInstance(context);

    final Resources resources = getResources();

    // unused colors
    final int whiteColor = resources.getColor(android.R.color.white);
    final int grayColor = resources.getColor(R.color.gray);
    blueColor = resources.getColor(R.color.shots_blue);

    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 12sp.
    setTextSize(2, 12f);
    setTypeface(typefaces.fonts);
    setGravity(Gravity.CENTER);
  }

  public final void bind(BuddyWrapper wrapper, FragmentManager fragMgr, String showTag, FlowEvent clickEvent) {
    // This is applied first, so an acknowledged buddy's button is gone even though it is still
    // fully configured below.
    hidden = wrapper.isAcknowledged();
    applyVisibility();

    // The request is looked up only for muted buddies; for all others, request stays null.
    FollowRequest request = wrapper.isMuted() ? friendStore.findByUserId(wrapper.getId()) : null;
    // A muted buddy with no stored follow request has its pinned flag cleared and saved. It then
    // falls through to the remaining branches like any other buddy.
    if (wrapper.isMuted() && request == null) {
      wrapper.getBuddy().setPinned(false);
      buddyStore.upsert(wrapper.getBuddy());
    }

    // Branches are checked in order. A muted buddy with a request shows confirm even if it is also
    // blocked or requested, and requested plus followedBy takes priority over plain requested.
    if (wrapper.isMuted() && request != null) {
      long userId = wrapper.getId();
      setText(R.string.confirm);
      setTextColor(blueColor);
      Drawable background =
        getResources().getDrawable(R.drawable.action_button_border);
      // mutate gives this button its own drawable state, so the color filter does not tint other
      // views that use the same resource.
      background.mutate();
      background.setColorFilter(new PorterDuffColorFilter(blueColor, PorterDuff.Mode.SRC_ATOP));
      setBackgroundDrawable(background);
      // This is the only branch that passes the FollowRequest to its listener.
      setOnClickListener(new BuddyAcceptClickListener(this, request, clickEvent, userId, fragMgr, showTag));

    } else if (wrapper.isBlocked()) {
      long userId = wrapper.getId();
      setText(R.string.state_requested);
      int requestedColor = getResources().getColor(R.color.requested_gray);
      setTextColor(requestedColor);
      Drawable background =
        getResources().getDrawable(R.drawable.action_button_border);
      background.mutate();
      background.setColorFilter(new PorterDuffColorFilter(requestedColor, PorterDuff.Mode.SRC_ATOP));
      setBackgroundDrawable(background);
      setOnClickListener(new BuddyBlockClickListener(this, userId, clickEvent, fragMgr, showTag));

    } else if (wrapper.isRequested() && wrapper.isFollowedBy()) {
      long userId = wrapper.getId();
      setText(R.string.friends);
      setTextColor(blueColor);
      Drawable background =
        getResources().getDrawable(R.drawable.action_button_shots_blue);
      background.mutate();
      setBackgroundDrawable(background);
      setOnClickListener(new BuddyUnfriendClickListener(this, showTag, clickEvent, userId, fragMgr));

    } else if (wrapper.isRequested()) {
      long userId = wrapper.getId();
      setText(R.string.added);
      setTextColor(blueColor);
      Drawable background =
        getResources().getDrawable(R.drawable.action_button_shots_blue);
      background.mutate();
      setBackgroundDrawable(background);
      setOnClickListener(new BuddyUnfollowClickListener(this, showTag, clickEvent, userId, fragMgr));

    } else {
      long userId = wrapper.getId();
      setText(R.string.add);
      setTextColor(blueColor);
      Drawable background =
        getResources().getDrawable(R.drawable.action_button_border);
      background.mutate();
      background.setColorFilter(new PorterDuffColorFilter(blueColor, PorterDuff.Mode.SRC_ATOP));
      setBackgroundDrawable(background);
      setOnClickListener(new BuddyFlowClickListener(this, userId, clickEvent, fragMgr, showTag));
    }
  }

  private void applyVisibility() {
    // When hidden is set, GONE overrides the requested value. Otherwise the value last given to
    // setVisibility is used, which is VISIBLE by default.
    super.setVisibility(hidden ? View.GONE : visibility);
  }

  @Override
  public void setVisibility(int visibility) {
    this.visibility = visibility;
    applyVisibility();
  }

  /**
   * Shows the add look without changing the click listener that bind installed.
   */
  public final void setAddState() {
    setText(R.string.add);
    setTextColor(blueColor);
    Drawable background =
      getResources().getDrawable(R.drawable.action_button_border);
    background.mutate();
    background.setColorFilter(new PorterDuffColorFilter(blueColor, PorterDuff.Mode.SRC_ATOP));
    setBackgroundDrawable(background);
  }
}
