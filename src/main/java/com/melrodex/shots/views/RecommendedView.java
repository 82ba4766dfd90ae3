/*
 * Recommended-users list screen. initStores creates a RecommendedPresenter and attaches this view
 * to it. getBackgroundTime runs the base setup first, then shows the back arrow and sets the title
 * to the recommended string.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.event.MessagesUpdatedEvent;
import com.melrodex.shots.presenters.RecommendedPresenter;
import com.shots.android.R;

public final class RecommendedView extends AbstractUserListView {

  public RecommendedView(Context context) {
    super(context);
  }

  @Override
  protected final void initStores() {
    loadingIndicator = new RecommendedPresenter(context);
    loadingIndicator.attachView(this);
  }

  @Override
  protected final void getBackgroundTime() {
    super.getBackgroundTime();
    abBackArrowNavigation.setVisibility(View.VISIBLE);
    abTitleView.setVisibility(View.VISIBLE);
    abTitleView.setText(R.string.recommended);
  }

  public final void onEvent(MessagesUpdatedEvent event) {

  }
}
