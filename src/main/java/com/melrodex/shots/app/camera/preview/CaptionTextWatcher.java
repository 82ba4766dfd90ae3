/*
 * Keeps the caption activity's text and title label in step with the caption field. Each change
 * stores the text, sets captionChanged by comparing it with the initial caption, and picks the
 * secondary title label. After every change the activity refreshes its views.
 */
package com.melrodex.shots.app.camera.preview;

import android.text.Editable;
import android.text.TextWatcher;

final class CaptionTextWatcher implements TextWatcher {

   private ShareCaptionActivity activity;

   CaptionTextWatcher(ShareCaptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      activity.caption = s.toString();
      if (activity.getCaption().equals(activity.initialCaption)) {
         // When the text is back to its initial value, the caption label is restored unless
         // posting is already allowed by another change.
         if (!activity.canPost) activity.secondaryTitleView.setText(activity.captionLabel);
         activity.captionChanged = false;
      } else if (activity.editMode) {
         activity.secondaryTitleView.setText(activity.doneLabel);
         activity.captionChanged = true;
      } else {
         activity.secondaryTitleView.setText(activity.cancelLabel);
         activity.captionChanged = true;
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public final void afterTextChanged(Editable s) {
      activity.refreshViews();
   }
}
