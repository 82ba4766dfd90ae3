/*
 * ButterKnife binder for ShareSheet: bind fills its view fields from the inflated layout and wires
 * the click listeners. unbind clears the fields again.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class ShareSheet$$ViewBinder<T extends ShareSheet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if the id is absent, so every id here
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.instagram, "field 'instagram' and method 'onIGClick'");
    target.instagram = view;
    // Each listener gets both this binder and the target; the listener classes forward clicks to
    // the matching ShareSheet handler.
    view.setOnClickListener(new ShareSheetIgClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sms, "field 'sms' and method 'onSMSClick'");
    target.sms = view;
    view.setOnClickListener(new ShareSheetSmsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.infinity_progress, "field 'infinityProgress'");
    target.infinityProgress = view;
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = view;
    view.setOnClickListener(new ShareSheetShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
    target.shareContainer = view;
    // The root and close views are only given listeners; ShareSheet has no fields for them.
    view = finder.findRequiredView(source, R.id.root, "method 'onRootClick'");
    view.setOnClickListener(new ShareSheetRootClickListener(this, target));
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new ShareSheetCloseClickListener(this, target));
  }

  /**
   * Clears only the view fields; listeners already set stay on the views.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.instagram = null;
    target.sms = null;
    target.infinityProgress = null;
    target.share = null;
    target.shareContainer = null;
  }
}
