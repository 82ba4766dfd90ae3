/*
 * Detects the soft keyboard after each layout pass of the activity's content view and reports it
 * twice: through the activity's onKeyboardShown/onKeyboardHidden hooks and as a local broadcast.
 * The activity registers this listener only in attachLayoutListener, which also sets contentView,
 * so contentView is non-null whenever this runs.
 */
package com.melrodex.shots;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private ShotsBaseActivity activity;
  
  KeyboardLayoutListener(ShotsBaseActivity shotsBaseActivity)
  {
    this.activity = shotsBaseActivity;
  }
  
  // A height gap larger than the content's top offset is taken as the soft keyboard.
  @Override
  public final void onGlobalLayout()
  {
    // Example: root height 1920, content height 1100 and content top 75 give a gap of 820, which
    // is over 75, so the keyboard height sent is 820 - 75 = 745.
    int screenHeight = this.activity.contentView.getRootView().getHeight();
    int contentHeight = this.activity.contentView.getHeight();
    // 16908290 is android.R.id.content
    int top = this.activity.getWindow().findViewById(16908290).getTop();
    int heightDifference = screenHeight - contentHeight;
    
    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this.activity);
    // With content height 1845 in the same window, the gap is 75, not above the top offset of 75,
    // so the keyboard counts as hidden.
    if (heightDifference <= top)
    {
      this.activity.onKeyboardHidden();
      // A broadcast goes out on every layout pass, not only when the state changes, so receivers
      // may see repeated hide or show intents.
      lbm.sendBroadcast(new Intent("KeyboardWillHide"));
    }
    else
    {
      heightDifference -= top;
      this.activity.onKeyboardShown(heightDifference);
      Intent intent = new Intent("KeyboardWillShow");
      intent.putExtra("KeyboardHeight", heightDifference);
      lbm.sendBroadcast(intent);
    }
  }
}
