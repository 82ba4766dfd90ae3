/*
 * On click, focuses the caption field and asks the input method manager to show the soft keyboard
 * for it.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class FocusClickListener implements View.OnClickListener {

   private ShotCaptionActivity_ activity;

   FocusClickListener(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      activity.captionView.requestFocus();
      // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
      activity.inputMethodManager2.showSoftInput(activity.captionView, 1);
   }
}
