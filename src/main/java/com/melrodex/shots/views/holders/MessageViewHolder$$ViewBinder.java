/*
 * Wires MessageViewHolder's three view fields to the views with matching ids in the source layout,
 * and clears the same fields on unbind so the holder no longer references its views.
 * findRequiredView throws when an id is absent from the layout. The string passed with each lookup
 * names the field in that failure message.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class MessageViewHolder$$ViewBinder<T extends MessageViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_item_container, "field 'messageItemContainer'");
    target.messageItemContainer = finder.castView(view, R.id.message_item_container, "field 'messageItemContainer'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.message_time, "field 'messageTimeView'");
    target.messageTimeView = finder.castView(view, R.id.message_time, "field 'messageTimeView'");
  }

  @Override public void unbind(T target) {
    target.messageItemContainer = null;
    target.messageView = null;
    target.messageTimeView = null;
  }
}
