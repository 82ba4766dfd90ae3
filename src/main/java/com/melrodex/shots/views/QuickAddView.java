/*
 * Quick-add user list screen. It uses a QuickAddTimelineLoader as its loader, shows a back arrow
 * and the quick-add title, and reloads whenever quick adds are reported as updated.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.event.QuickAddsUpdatedEvent;
import com.melrodex.shots.presenters.QuickAddTimelineLoader;
import com.shots.android.R;

public final class QuickAddView extends AbstractUserListView {

  public QuickAddView(Context context) {
    super(context);
  }

  @Override
  protected final void initStores() {
    loadingIndicator = new QuickAddTimelineLoader(context);
    loadingIndicator.attachView(this);
  }

  @Override
  protected final void getBackgroundTime() {
    super.getBackgroundTime();
    abBackArrowNavigation.setVisibility(View.VISIBLE);
    abTitleView.setVisibility(View.VISIBLE);
    abTitleView.setText(R.string.quick_add);
  }

  /**
   * Every QuickAddsUpdatedEvent reloads the list; the event's contents are not inspected.
   */
  public final void onEvent(QuickAddsUpdatedEvent event) {
    reloadList();
  }

}
