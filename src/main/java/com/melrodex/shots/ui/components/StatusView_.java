/*
 * Builds a StatusView from attributes and runs its setup while its own notifier is the current
 * one. The constructor reads five status strings from resources, fetches the AppDataInitializer
 * and CommonUtils instances, and keeps the latter in commonUtils. It then calls afterInject and
 * restores the previous notifier. onFinishInflate fires the notifier once.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.shots.android.R;

public final class StatusView_ extends StatusView implements org.androidannotations.api.view.HasViews {

  private boolean inflated = false;
  private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

  public StatusView_(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Everything up to the matching replaceNotifier runs with viewNotifier current, so any
    // listener registered meanwhile attaches to this view.
    final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
    final Resources resources_ = this.getContext().getResources();
    resources_.getString(R.string.state_requested);
    resources_.getString(R.string.state_added);
    resources_.getString(R.string.state_ready_to_invite);
    resources_.getString(R.string.state_ready_to_add);
    resources_.getString(R.string.state_invited);
    com.melrodex.shots.data.AppDataInitializer.getInstance(getContext());
    commonUtils = com.melrodex.shots.common.utils.CommonUtils.getInstance(getContext());
    // Runs after commonUtils is assigned, so afterInject can use it.
    afterInject();
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void onFinishInflate() {
    // Ensures the notifier fires only on the first call.
    if (!inflated) {
      inflated = true;
      viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

}
