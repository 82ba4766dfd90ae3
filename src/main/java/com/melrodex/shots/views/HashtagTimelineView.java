/*
 * Timeline of posts for one hashtag. A HashTagTimelineLoader built for that tag feeds the list,
 * the adapter is tagged with Screen.HASH_TAG, and the action bar shows a back arrow with the tag
 * as its title.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.apiEvent.HashtagTimelineUpdatedEvent;
import com.melrodex.shots.presenters.HashTagTimelineLoader;

public final class HashtagTimelineView extends TimelineView {
    private String hashtag;

    public HashtagTimelineView(Context context, String hashtag) {
        super(context);
        this.hashtag = hashtag;
    }

    @Override
    protected void getShotTaken() {
        super.getShotTaken();
        timelineAdapter.setScreen(Screen.HASH_TAG);
    }

    @Override
    protected void getLastUsedFilter() {
        loadingIndicator = new HashTagTimelineLoader(context, hashtag);
        loadingIndicator.attachView(this);
    }

    @Override
    protected void getBackgroundTime() {
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(View.VISIBLE);
        abTitleView.setVisibility(View.VISIBLE);
        // The title adds a leading #, so the hashtag "sunset" titles the screen "#sunset".
        abTitleView.setText("#" + hashtag);
    }

    @SuppressWarnings("unused")
    public void onEvent(HashtagTimelineUpdatedEvent event) {
        // Every hashtag update event reloads the list; the event is not checked against this
        // view's tag.
        reloadList();
    }
}
