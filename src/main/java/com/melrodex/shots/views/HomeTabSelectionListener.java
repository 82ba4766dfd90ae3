package com.melrodex.shots.views;

import android.support.design.widget.ak;
import android.support.design.widget.ao;

import com.melrodex.shots.events.ResetScrollPosition;
import com.melrodex.shots.model.TimeLineId;

/**
 * Maps tab selections onto the home pager and its timeline types.
 */
final class HomeTabSelectionListener implements ak
{
  private HomeView homeView;

  HomeTabSelectionListener(HomeView homeView)
  {
    this.homeView = homeView;
  }

  /**
   * Only values 0 to 2 of tab.b() post a ResetScrollPosition; any other value posts nothing.
   */
  @Override
  public final void b(ao tab)
  {
    TimeLineId.Type type;
    switch (tab.b()) {
    case 0:
      type = TimeLineId.Type.HotShots;
      break;
    case 1:
      type = TimeLineId.Type.Home;
      break;
    case 2:
      type = TimeLineId.Type.Recent;
      break;
    default:
      type = null;
      break;
    }
    if (type != null)
      this.homeView.eventBus.d(new ResetScrollPosition(type));
  }

  /**
   * The same tab.b() value goes to the pager, so 0 to 2 must follow HomePagerAdapter's page order.
   */
  @Override
  public final void a(ao tab)
  {
    this.homeView.pager.a(tab.b());
  }
}
