/*
 * Wires a SelectContactViewHolder to its layout. bind looks up the checkbox, title and description
 * views in the source and stores them in the holder's checkBox, fullName and username fields.
 * unbind clears those same three fields, so the holder keeps no view references.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class SelectContactViewHolder$$ViewBinder<T extends SelectContactViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids makes bind fail, and the
    // quoted field name appears in that failure message.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.title, "field 'fullName'");
    target.fullName = finder.castView(view, R.id.title, "field 'fullName'");
    view = finder.findRequiredView(source, R.id.description, "field 'username'");
    target.username = finder.castView(view, R.id.description, "field 'username'");
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
    target.fullName = null;
    target.username = null;
  }
}
