/*
 * News list built on AbstractUserListView. It loads through a NewsTimelineLoader that is also
 * given the likes mode, and it titles the action bar from a string resource. An empty result shows
 * a padded empty message. News updates reload only when marked changed, while recommended-buddy
 * updates always reload.
 */
package com.melrodex.shots.views;

import android.content.Context;

import com.melrodex.shots.apiEvent.NewsUpdatedEvent;
import com.melrodex.shots.apiEvent.RecommendedBuddiesUpdatedEvent;
import com.melrodex.shots.presenters.NewsTimelineLoader;
import com.shots.android.R;

public final class NewsListView extends AbstractUserListView
{
  public NewsListView(Context context)
  {
    super(context);
  }

  @Override
  protected final void createPresenter()
  {
    this.loadingIndicator = new NewsTimelineLoader(this.context);
    this.loadingIndicator.attachView(this, getLikesMode());
  }

  @Override
  protected final void getBackgroundTime()
  {
    super.getBackgroundTime();
    this.abBackArrowNavigation.setVisibility(0);
    this.abTitleView.setVisibility(0);
    this.abTitleView.setText(R.string.news_tab_name);
  }

  @Override
  protected final void onEmptyList()
  {
    // Only the top padding is set, one list cell padding, and the sides and bottom are 0.
    this.emptyContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.list_cell_padding), 0, 0);
    this.emptyMessage.setText(R.string.news_empty_message);
    this.emptyContainer.setVisibility(0);
  }

  public final void onEvent(RecommendedBuddiesUpdatedEvent event)
  {
    // Setting loading first means an empty result still reaches finishLoading and onEmptyList in
    // ListUpdateRunnable, which would otherwise skip it.
    this.loading = true;
    refresh();
  }

  public final void onEvent(NewsUpdatedEvent event)
  {
    if (event.changed)
      refresh();
  }
}
