/*
 * Pager adapter over three fixed timeline pages: index 0 is a TrendingTimelineView, 1 is a
 * HomeTimelineView and 2 is a RecentTimelineView. Each page has a title that the constructor reads
 * once from a string resource. instantiateItem creates the pages lazily and keeps them in
 * package-visible fields, which getPageView reads, so getPageView returns null for a page that has
 * not been built yet. attachView and detachView wrap the container's addView and removeView with
 * calls on the BaseView.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.shots.android.R;

final class HomePagerAdapter extends PagerAdapter
{
  private Context context;
  private String friendsTitle;
  private String funnyTitle;
  private String upcomingTitle;

  /**
   * Each field stays null until instantiateItem builds its page. The index order 0, 1, 2 must
   * match across getPageTitle, getPageView and instantiateItem.
   */
  TrendingTimelineView funnyView;
  HomeTimelineView friendsView;
  RecentTimelineView upcomingView;

  public HomePagerAdapter(Context context1)
  {
    this.context = context1;
    this.funnyTitle = context1.getString(R.string.home_header_funny);
    this.friendsTitle = context1.getString(R.string.friends);
    this.upcomingTitle = context1.getString(R.string.funny_upcoming_tab);
  }

  /**
   * The BaseView hook runs while the view is still a child of the container, and only then is the
   * view removed.
   */
  private static void detachView(ViewGroup viewGroup, BaseView baseView)
  {
    baseView.getTimerInFirstShot();
    viewGroup.removeView(baseView);
  }

  @Override
  public final void destroyItem(ViewGroup viewGroup, int index, Object obj)
  {
    switch (index) {
    case 0:
      if (this.funnyView == null)
        detachView(viewGroup, this.funnyView);
      break;
    case 1:
      if (this.friendsView == null)
        detachView(viewGroup, this.friendsView);
      break;
    case 2:
      if (this.upcomingView == null)
        detachView(viewGroup, this.upcomingView);
      break;
    default:
      break;
    }
  }

  @Override
  public final CharSequence getPageTitle(int index)
  {
    String title;
    switch (index) {
    case 0:
      title = this.funnyTitle;
      break;
    case 1:
      title = this.friendsTitle;
      break;
    case 2:
      title = this.upcomingTitle;
      break;
    default:
      // Indexes outside 0 to 2 have no title.
      title = null;
      break;
    }
    return title;
  }

  public final TimelineView getPageView(int index)
  {
    TimelineView page;
    switch (index)
    {
    case 0:
      page = this.funnyView;
      break;
    case 1:
      page = this.friendsView;
      break;
    case 2:
      page = this.upcomingView;
      break;
    default:
      // Also null for a valid index whose page instantiateItem has not built yet.
      page = null;
      break;
    }
    return page;
  }

  /**
   * Each page view is built and attached once, then reused on later calls. The view itself is the
   * returned key, so the identity check in isViewFromObject matches it. Other indexes return null
   * and attach nothing.
   */
  @Override
  public final Object instantiateItem(ViewGroup viewGroup, int index) {
    TimelineView page;

    switch (index) {
    case 0:
      if (this.funnyView == null) {
        this.funnyView = new TrendingTimelineView(this.context);
        attachView(viewGroup, this.funnyView);
      }
      page = this.funnyView;
      break;
    case 1:
      if (this.friendsView == null) {
        this.friendsView = new HomeTimelineView(this.context);
        attachView(viewGroup, this.friendsView);
      }
      page = this.friendsView;
      break;
    case 2:
      if (this.upcomingView == null) {
        this.upcomingView = new RecentTimelineView(this.context);
        attachView(viewGroup, this.upcomingView);
      }
      page = this.upcomingView;
      break;
    default:
      page = null;
      break;
    }

    return page;
  }

  @Override
  public final int getCount()
  {
    // Must match the three cases in each switch, because any index past 2 would make
    // instantiateItem return null.
    return 3;
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  /**
   * getPhotoCaption runs before the view is added and getBackCameraInSecondShot runs after it, so
   * the second call runs on a view that is already in the container.
   */
  private static void attachView(ViewGroup viewGroup, BaseView baseView) {
    baseView.getPhotoCaption();
    viewGroup.addView(baseView);
    baseView.getBackCameraInSecondShot();
  }
}
