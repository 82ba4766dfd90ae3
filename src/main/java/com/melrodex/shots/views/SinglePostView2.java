/*
 * Timeline showing a single post. The post id given at construction goes to a SinglePostPresenter,
 * and the action bar shows a back arrow and the shot title. A SinglePostUpdatedEvent sets loading
 * and calls getPush.
 */
package com.melrodex.shots.views;

import android.content.Context;

import com.melrodex.shots.apiEvent.SinglePostUpdatedEvent;
import com.melrodex.shots.presenters.SinglePostPresenter;
import com.shots.android.R;

public final class SinglePostView2 extends TimelineView {
    /**
     * Set only in the constructor and read when the presenter is created.
     */
    private long postId;

    public SinglePostView2(Context context, long postId) {
        super(context);
        this.postId = postId;
    }

    @Override
    protected final void getLastUsedFilter() {
        this.loadingIndicator = new SinglePostPresenter(this.context, this.postId);
        this.loadingIndicator.attachView(this);
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        // 0 is View.VISIBLE, so the back arrow and title are both shown.
        this.abBackArrowNavigation.setVisibility(0);
        this.abTitleView.setVisibility(0);
        this.abTitleView.setText(R.string.shot);
    }

    @Override
    public final void onEvent(SinglePostUpdatedEvent event) {
        this.loading = true;
        getPush();
    }
}
