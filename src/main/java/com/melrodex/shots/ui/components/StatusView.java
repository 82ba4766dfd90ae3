/*
 * A frame layout that records the last visibility requested of it and passes that value on to the
 * framework. It also declares the enums for where a status is shown and which status applies.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public final class StatusView extends FrameLayout {
  public enum DisplayLocation {
    LIST, PROFILE;
  }

  public enum DisplayStatus {
    INVITE, INVITED, ADD, REQUESTED, ADDED, ME
  }

  /**
   * The last value passed to setVisibility.
   */
  private int visibilityState;
  @Override public final void setOnClickListener(View.OnClickListener onClickListener) { super.setOnClickListener(onClickListener); }

  @Override
  public final void setVisibility(int visibility) {
    visibilityState = visibility;
    if (DisplayStatus.ME == null) {
      super.setVisibility(GONE);
    } else {
      super.setVisibility(visibilityState);
    }
  }

  protected StatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
