/*
 * Attaches the archived-threads label and count TextViews to an ArchivedItemViewHolder by resource
 * id, casting each to its field type, and nulls both fields in unbind.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class ArchivedItemViewHolder$$ViewBinder<T extends ArchivedItemViewHolder> implements ViewBinder<T> {
  /**
   * A missing id makes the required lookup fail, naming the field in the message.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.archived_threads_text, "field 'archivedThreadsTextView'");
    target.archivedThreadsTextView = finder.castView(view, R.id.archived_threads_text, "field 'archivedThreadsTextView'");
    view = finder.findRequiredView(source, R.id.archived_threads_count, "field 'archivedThreadsCountView'");
    target.archivedThreadsCountView = finder.castView(view, R.id.archived_threads_count, "field 'archivedThreadsCountView'");
  }

  @Override public void unbind(T target) {
    target.archivedThreadsTextView = null;
    target.archivedThreadsCountView = null;
  }
}
