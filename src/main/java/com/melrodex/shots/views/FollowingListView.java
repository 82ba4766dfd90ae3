/*
 * List of users tied to the user in userId4, where a type of 1 selects one direction of the
 * "added" relation and any other value the reverse. The presenter is created and attached when the
 * base view asks for it, the action bar gets a back arrow and a title picked by type, and an empty
 * result shows a message chosen by type and by whether the list belongs to the signed-in user. A
 * UserFollowingsAPIEvent triggers a reload, and scrolling fades the empty message.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.apiEvent.UserFollowingsAPIEvent;
import com.melrodex.shots.presenters.FollowListPresenter;
import com.shots.android.R;

public final class FollowingListView extends AbstractUserListView {
    private long userId4;
    private int type;

    public FollowingListView(Context context, long userId, int type) {
        super(context);
        userId4 = userId;
        this.type = type;
    }

    @Override
    protected final void getLastUsedFilter() {
        // Builds a FollowListPresenter for this user and type and attaches this view so results
        // come back here.
        loadingIndicator = new FollowListPresenter(context, userId4, type);
        loadingIndicator.attachView(this);
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(View.VISIBLE);
        abTitleView.setVisibility(View.VISIBLE);

        // Example: type 1 shows R.string.added; type 2, or any other value, shows
        // R.string.added_me.
        int titleRes = type == 1 ? R.string.added : R.string.added_me;
        abTitleView.setText(titleRes);
    }

    @Override
    protected final void onEmptyList() {
        int emptyMessageRes;
        // True when the listed user is the inherited userId.
        boolean isAuthor = userId4 == userId;
        switch (type) {
            case 1:
                emptyMessageRes = isAuthor ? R.string.when_you_add_someone : R.string.added_list_holder_other;
                break;
            default:
                emptyMessageRes = R.string.when_someone_adds_you;
                break;
        }

        // Top padding is reset and alpha forced to 1 because onScrollProgress may have faded the
        // container earlier.
        emptyContainer.setPadding(0, getResources().getDimensionPixelSize(R.dimen.list_cell_padding), 0, 0);
        emptyMessage.setText(emptyMessageRes);
        emptyContainer.setVisibility(View.VISIBLE);
        emptyContainer.setAlpha(1f);

        // The add-friends button appears only on the signed-in user's own type 1 list; another
        // user's type 1 list and every other type show the message alone.
        if (type == 1 && isAuthor) {
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setText(R.string.add_more_friends);
            emptyButton.setOnClickListener(new AddFriendClickListener(this));
        }
    }

    public final void onEventMainThread(UserFollowingsAPIEvent event) {
        // The loading flag is set before refresh so the reload runs with it on.
        loading = true;
        refresh();
    }

    @Override
    protected final void onScrollProgress(float yFadePercent) {
        super.onScrollProgress(yFadePercent);
        // Example: a fade of 0.25 leaves the empty message at 0.75 opacity; 1 hides it fully.
        emptyContainer.setAlpha(1f - yFadePercent);
    }
}
