/*
 * Screen that fetches one post by its id. initStores attaches a PostFetchPresenter for that id,
 * and onPostLoaded runs a SinglePostOpenRunnable through runOnMain to open the screen for the
 * post. While loading, the action bar shows the loading title and a back arrow.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.LayoutInflater;

import com.melrodex.shots.apiEvent.SinglePostUpdatedEvent;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.presenters.PostFetchPresenter;
import com.melrodex.shots.presenters.PostListener;
import com.shots.android.R;

public final class SinglePostView extends BaseView implements PostListener {

  private long postId;
  /**
   * Read by SinglePostOpenRunnable, where the value 1 sends link posts to Screen(9, 0L) instead of
   * the post's own screen.
   */
  int listType;
  /**
   * Set by the first SinglePostOpenRunnable to run, so later post loads do not open a second
   * screen.
   */
  boolean navigated;

  public SinglePostView(Context context, long postId, int listType) {
    super(context);
    this.postId = postId;
    this.listType = listType;
  }

  @Override
  protected final void getFollowUsOnInstagram() {
    LayoutInflater.from(context).inflate(R.layout.v_simple_list, this);
  }

  @Override
  protected final void getMorePeopleWarning() {
    //do nothing
  }

  @Override
  protected final void getShotMode() {
    //do nothing
  }

  @Override
  protected final void initStores() {
    loadingIndicator = new PostFetchPresenter(context, postId);
    loadingIndicator.attachView(this, true);
  }

  @Override
  protected final void getBackgroundTime() {
    super.getBackgroundTime();
    abTitleView.setVisibility(VISIBLE);
    abTitleView.setText(R.string.loading_ellipsis);
    abBackArrowNavigation.setVisibility(VISIBLE);
    abBackArrowNavigation.setOnClickListener(new SinglePostBackListener(this));
  }

  public final void onEvent(SinglePostUpdatedEvent event) {
    // This event only switches the loading state on. It neither reloads the post nor clears
    // navigated.
    setLoading(true);
  }

  @Override
  public final void onPostLoaded(Post post) {
    runOnMain(new SinglePostOpenRunnable(this, post));
  }

  @Override
  public final void onLoadStarted() {

  }

  @Override
  public final void onLoadFinished() {

  }
}
