/*
 * Builds the @mention keyword for the caption screen and searches buddies with it.
 * performFiltering keeps the keyword in the activity's draftCaption and uses tagCount, the caption
 * length seen on the last pass, to tell typing from deleting. publishResults hands the found list
 * to the adapter, or an empty list when there are no matches. convertResultToString turns a chosen
 * user back into @username.
 */
package com.melrodex.shots.app.camera.preview;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Filter;

import com.melrodex.shots.model.BuddyWrapper;

import java.util.Collections;
import java.util.List;

final class MentionFilter extends Filter {

   private MentionAdapter adapter;

   MentionFilter(MentionAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   protected final void publishResults(CharSequence constraint, FilterResults results) {
      if (results.count > 0) {
         adapter.users = (List<BuddyWrapper>) results.values;
         adapter.notifyDataSetChanged();
      } else {
         adapter.users = Collections.emptyList();
         adapter.notifyDataSetInvalidated();
      }
   }

   @Override
   protected final FilterResults performFiltering(CharSequence constraint) {
      if (constraint != null) {
         // A space or a lone @ clears the keyword. An @ also records the current selection start
         // as the mention's cursor position.
         if (constraint.toString().equals(" ") || constraint.toString().equals("@")) {
            adapter.activity.draftCaption = "";
            if (constraint.toString().equals("@")) {
               adapter.activity.captionView.setCursorPosition(adapter.activity.captionView.getSelectionStart());
            }
         }
         // If the text grew or kept its length, the constraint is appended to the keyword while
         // the mention cursor position is non-negative.
         if (adapter.activity.tagCount <= adapter.activity.captionView.length()) {
            adapter.activity.tagCount = adapter.activity.captionView.length();
            if (adapter.activity.captionView.getCursorPosition() >= 0) {
               adapter.activity.draftCaption += constraint;
            }
         } else if (adapter.activity.tagCount > adapter.activity.captionView.length()) {
            // If the text shrank, the keyword is rebuilt and cut to the old length minus the
            // cursor position. For example, a tagCount of 10 and a cursor at 4 keep the first 6
            // characters.
            if (constraint.toString().equals("@")) {
               adapter.activity.draftCaption += constraint;
            } else {
               adapter.activity.draftCaption = adapter.activity.getMentionQuery();
            }
            if (!adapter.activity.draftCaption.equals("")) {
               adapter.activity.draftCaption = adapter.activity.draftCaption.substring(0, adapter.activity.tagCount - adapter.activity.captionView.getCursorPosition());
            }
            adapter.activity.tagCount = adapter.activity.captionView.length();
         }
         Log.d(ShareCaptionActivity.logTag, "keyword = " + adapter.activity.draftCaption);
         if (!TextUtils.isEmpty(adapter.activity.draftCaption)) {
            // The keyword starts with '@', which is not part of the user search
            final List<BuddyWrapper> users = adapter.activity.dataManager.searchBuddies(adapter.activity.draftCaption.substring(1));
            FilterResults results = new FilterResults();
            results.values = users;
            results.count = users.size();
            return results;
         }
      }
      // A null constraint or an empty keyword gives empty results, which publishResults turns into
      // an empty user list.
      return new FilterResults();
   }

   @Override
   public final CharSequence convertResultToString(Object resultValue) {
      return resultValue instanceof BuddyWrapper ? "@" + ((BuddyWrapper) resultValue).getUsername() : "";
   }
}
