package com.melrodex.shots.views;

import android.support.design.widget.TabLayout;

import com.melrodex.shots.events.ResetScrollPosition;
import com.melrodex.shots.model.TimeLineId;

/**
 * Maps tab selections onto the home pager and its timeline types.
 */
final class HomeTabSelectionListener implements TabLayout.OnTabSelectedListener
{
  private HomeView homeView;

  HomeTabSelectionListener(HomeView homeView)
  {
    this.homeView = homeView;
  }

  /**
   * Only values 0 to 2 of tab.getPosition() post a ResetScrollPosition; any other value posts nothing.
   */
  @Override
  public final void onTabReselected(TabLayout.Tab tab)
  {
    TimeLineId.Type type;
    switch (tab.getPosition()) {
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
      this.homeView.eventBus.post(new ResetScrollPosition(type));
  }

  /**
   * The same tab.getPosition() value goes to the pager, so 0 to 2 must follow HomePagerAdapter's page order.
   */
  @Override
  public final void onTabSelected(TabLayout.Tab tab)
  {
    this.homeView.pager.setCurrentItem(tab.getPosition());
  }

  @Override
  public final void onTabUnselected(TabLayout.Tab tab)
  {
  }
}
