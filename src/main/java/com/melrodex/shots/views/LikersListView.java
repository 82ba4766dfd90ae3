/*
 * Likers list built on AbstractUserListView. It loads through a LikersTimelineLoader for the
 * stored id and shows a back arrow and a fixed text title. A LikersUpdatedEvent reloads the list
 * only when its changed flag is set.
 */
package com.melrodex.shots.views;

import android.content.Context;

import com.melrodex.shots.apiEvent.LikersUpdatedEvent;
import com.melrodex.shots.presenters.LikersTimelineLoader;

public final class LikersListView extends AbstractUserListView
{
  private long userId2;

  public LikersListView(Context context, long userId2)
  {
    super(context);
    this.userId2 = userId2;
  }

  @Override
  protected final void createPresenter()
  {
    this.loadingIndicator = new LikersTimelineLoader(this.context, this.userId2);
    this.loadingIndicator.attachView(this);
  }

  @Override
  protected final void getBackgroundTime()
  {
    super.getBackgroundTime();
    this.abBackArrowNavigation.setVisibility(0);
    // Unit 1 is scaled pixels, so the title is drawn at 28sp.
    this.abTitleView.setTextSize(1, 28.0F);
    this.abTitleView.setVisibility(0);
    String str = "\ud83e\udd13";
    this.abTitleView.setText(str);
  }

  public final void onEvent(LikersUpdatedEvent event)
  {
    if (event.changed)
      refresh();
  }
}
