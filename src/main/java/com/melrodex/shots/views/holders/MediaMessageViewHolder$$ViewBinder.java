/*
 * Extends the MessageViewHolder binder. The parent binds its fields first, then this adds
 * message_container as mediaMessageContainer. unbind clears the parent's fields before this one.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class MediaMessageViewHolder$$ViewBinder<T extends MediaMessageViewHolder> extends MessageViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.message_container, "field 'mediaMessageContainer'");
    target.mediaMessageContainer = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mediaMessageContainer = null;
  }
}
