/*
 * Extends the MessageViewHolder binder. bind first lets the parent bind its fields, then finds the
 * message_container view and stores it as textMessageContainer. unbind clears the parent's fields
 * before its own.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class TextMessageViewHolder$$ViewBinder<T extends TextMessageViewHolder> extends MessageViewHolder$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.message_container, "field 'textMessageContainer'");
    target.textMessageContainer = finder.castView(view, R.id.message_container, "field 'textMessageContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.textMessageContainer = null;
  }
}
