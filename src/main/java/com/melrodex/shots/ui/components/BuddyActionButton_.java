/*
 * Subclass of ActionButton that fills its font, follow-request and buddy repository fields and
 * sets the typeface in the constructor. It then notifies view-change listeners the first time
 * inflation finishes.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.shots.android.R;

public final class BuddyActionButton_ extends ActionButton
  implements HasViews {
  private boolean initialized;
  private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

  public BuddyActionButton_(Context context, AttributeSet attrs) {
    super(context, attrs);

    initialized = false;
    // Its own notifier is installed during setup and the previous one is restored afterwards, so
    // any listener registrations made in between go to holder.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
    {
      Resources resources = getContext().getResources();
      resources.getColor(android.R.color.white);
      resources.getColor(R.color.gray);
    }
    fonts = FontFactory.getInstance(getContext());
    contactStore = FollowRequestRepositoryImpl.create(getContext());
    syncService = BuddyRepositoryImpl.getInstance(getContext());
    {
      setTypeface(fonts.fonts);
    }
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // The initialized flag ensures the notification is sent at most once.
    if (!initialized) {
      initialized = true;

      holder.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // This is an unchecked cast, so a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }
}
