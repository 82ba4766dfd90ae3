/*
 * Lists reply news. fetchData asks ListsService to filter the list by "reply". loadItems wraps
 * each stored reply entry as a timeline item tagged with the replies screen and no flow arguments.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.ListsService_;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.data.MyNewsRepository;
import com.melrodex.shots.data.MyNewsRepositoryProvider;
import com.melrodex.shots.model.MyReplyNews;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.ArrayList;
import java.util.List;

public final class RepliesPresenter extends BaseTimelineLoader {

    public RepliesPresenter(Context context) {
        super(context);
    }

    /**
     * Set in initStores from the provider. loadItems reads it, so attachView must come first.
     */
    private MyNewsRepository myNewsRepository;

    @Override
    protected final List<TimelineItem> loadItems() {
        List<TimelineItem> items = new ArrayList<>();
        List<MyReplyNews> blockbuddies = this.myNewsRepository.getReplyNews();
        // Each entry maps to exactly one item, in the order the repository returns.
        for (MyReplyNews blockbuddy : blockbuddies) {
            TimelineItem item = new TimelineItem(blockbuddy,
                    new FlowEvent(Screen.REPLIES, null));
            items.add(item);
        }
        return items;
    }

    @Override
    public final void resume() {
    }

    @Override
    protected final void fetchData() {
        ListsService_.intent(contextRef.get())
                .filterList("reply")
                .start();
    }

    @Override
    protected final void initStores() {
        this.myNewsRepository = MyNewsRepositoryProvider.getInstance(contextRef.get());
    }

}
