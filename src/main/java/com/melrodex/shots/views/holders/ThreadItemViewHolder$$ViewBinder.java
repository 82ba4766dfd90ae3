/*
 * Attaches a ThreadItemViewHolder to its row layout. bind finds nine views by id in the source,
 * stores threadContainer and innerContainer as plain Views, and casts the other seven to their
 * field types. unbind nulls all nine fields.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.shots.android.R;

public class ThreadItemViewHolder$$ViewBinder<T extends ThreadItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A layout lacking any of these ids makes bind fail, with the quoted
    // field name in the message, instead of leaving a null field for bindThread to use.
    view = finder.findRequiredView(source, R.id.thread_container, "field 'threadContainer'");
    target.threadContainer = view;
    view = finder.findRequiredView(source, R.id.inner_container, "field 'innerContainer'");
    target.innerContainer = view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    // The explicit type argument fixes the cast target. A view of another class at user_icon fails
    // here instead of later in the holder.
    target.userIcon = finder.<ImageView>castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.username, "field 'nameView'");
    target.nameView = finder.<TextView>castView(view, R.id.username, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.unread_badge, "field 'unreadBadge'");
    target.unreadBadge = finder.<RelativeLayout>castView(view, R.id.unread_badge, "field 'unreadBadge'");
    view = finder.findRequiredView(source, R.id.unread_badge_number, "field 'unreadBadgeNumber'");
    target.unreadBadgeNumber = finder.<TextView>castView(view, R.id.unread_badge_number, "field 'unreadBadgeNumber'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    // The message id must hold an EmojiconTextView; a plain TextView there fails the cast.
    target.messageView = finder.<EmojiconTextView>castView(view, R.id.message, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.update_time, "field 'updateTimeView'");
    target.updateTimeView = finder.<TextView>castView(view, R.id.update_time, "field 'updateTimeView'");
    view = finder.findRequiredView(source, R.id.archived_badge, "field 'archivedBadge'");
    target.archivedBadge = finder.<TextView>castView(view, R.id.archived_badge, "field 'archivedBadge'");
  }

  /**
   * unbind only drops the references; listeners that the holder set on these views are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.threadContainer = null;
    target.innerContainer = null;
    target.userIcon = null;
    target.nameView = null;
    target.unreadBadge = null;
    target.unreadBadgeNumber = null;
    target.messageView = null;
    target.updateTimeView = null;
    target.archivedBadge = null;
  }
}
