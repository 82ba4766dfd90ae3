/*
 * Reply-shots user list screen. It uses a RepliesPresenter as its loader and shows a back arrow
 * and the reply-shots title. It reloads after reply-shot updates.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.apiEvent.ReplyShotsUpdatedEvent;
import com.melrodex.shots.presenters.RepliesPresenter;
import com.shots.android.R;

public final class ReplyShotsView extends AbstractUserListView {

  public ReplyShotsView(Context context) {
    super(context);
  }

  @Override
  protected final void initStores() {
    loadingIndicator = new RepliesPresenter(context);
    loadingIndicator.attachView(this);
  }

  @Override
  protected final void getBackgroundTime() {
    super.getBackgroundTime();
    abBackArrowNavigation.setVisibility(View.VISIBLE);
    abTitleView.setVisibility(View.VISIBLE);
    abTitleView.setText(R.string.reply_shots);
  }

  public final void onEvent(ReplyShotsUpdatedEvent event) {
    // The list reloads only when the event reports a change; events with changed set to false
    // leave the current list as it is.
    if (event.changed) {
      reloadList();
    }
  }

}
