/*
 * Lets the user pick someone to chat with: ChatTimelineLoader fills the list, and an
 * AutoCompleteToolbar searches the user's followers through a FilterableChatAdapter. Showing and
 * hiding the search, search results and loaded lists are all handed to mainHandler as runnables
 * that receive this view. A MutualFriendsLoadedEvent reloads the list.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.apiEvent.MutualFriendsLoadedEvent;
import com.melrodex.shots.chat.list.ContextChatAdapter;
import com.melrodex.shots.chat.list.FilterableChatAdapter;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.presenters.ChatTimelineLoader;
import com.melrodex.shots.timeline.TimelineItem;
import com.melrodex.shots.ui.components.AutoCompleteToolbar;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

public class NewChatView extends AbstractUserListView {
    /**
     * toggleSearch reads this to choose between hiding and showing the search.
     */
    boolean searchActive;

    FilterableChatAdapter chatManager;

    InputMethodManager inputMethodManager;

    @Bind(R.id.search_background)
    View searchBackground;

    @Bind(R.id.toolbar)
    AutoCompleteToolbar toolbar;

    public NewChatView(Context context) {
        super(context);
        // The context must be an Activity, because the constructor casts it to set the window's
        // soft input mode; adjust-pan makes the keyboard pan the window instead of resizing it.
        chatManager = ContextChatAdapter.create(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected final void getLastUsedFilter() {
        loadingIndicator = new ChatTimelineLoader(context);
        loadingIndicator.attachView(this);
    }

    @Override
    protected final void getShotMode() {
        super.getShotMode();
        // Taps on the search background and both of the toolbar's back actions go to listeners
        // holding this view.
        searchBackground.setOnClickListener(new NewChatActionClickListener(this));

        BuddyRepository buddyRepo = BuddyRepositoryImpl.getInstance(context);
        toolbar.setHintColor(getResources().getColor(android.R.color.white));
        toolbar.setTextColor(getResources().getColor(android.R.color.white));
        toolbar.setTypeface(fontManager.bodyTypeface);
        // Each time the view is shown, the rows lose their actions and the adapter is refilled
        // with the user's followers.
        chatManager.hideActions(false);
        chatManager.setScreen(Screen.MESSAGES);
        // Followers of the base view's userId, read from BuddyRepositoryImpl each time this runs.
        chatManager.setItems(buddyRepo.getFollowers(userId));
        chatManager.setListener(new NewChatSearchActionListener(this));
        toolbar.setAdapter(chatManager);
        toolbar.setThreshold(1);
        toolbar.setBackListener(new NewChatBackPressHandler(this));
        toolbar.setBackClickListener(new NewChatRetryClickListener(this));
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(VISIBLE);
        abTitleView.setVisibility(VISIBLE);
        abRightIcon.setVisibility(VISIBLE);
        abTitleView.setText(R.string.new_chat);
        abRightIcon.setImageResource(R.drawable.ic_search);
        abRightIcon.setOnClickListener(new NewChatOperationClickListener(this));
    }

    /**
     * List and search updates are posted through mainHandler rather than applied inline, so they can
     * be called from any thread.
     */
    public final void closeSearch() {
        mainHandler.post(new NewChatHideSearchRunnable(this));
    }

    /**
     * Showing goes straight to a posted runnable, while hiding reuses closeSearch.
     */
    final void toggleSearch() {
        if (searchActive) {
            closeSearch();
        } else {
            mainHandler.post(new NewChatShowSearchRunnable(this));
        }
    }

    @Override
    public final void onTimelineLoaded(List<TimelineItem> result) {
        // Overrides the base handler so loaded items go through NewChatListUpdateRunnable instead
        // of straight to the base list.
        mainHandler.post(new NewChatListUpdateRunnable(this, result));
    }

    void postSearchReset() {
        // Posts the same hide runnable as closeSearch.
        mainHandler.post(new NewChatHideSearchRunnable(this));
    }

    void postSearchResults(List results) {
        // A null result list is dropped without posting anything.
        if (results != null) {
            mainHandler.post(new NewChatAdapterUpdateRunnable(this, results));
        }
    }

    // Hands the items to the base list directly, skipping the UI-thread post of this class.
    void displayItems(List<TimelineItem> items) {
        super.onTimelineLoaded(items);
    }

    /**
     * Keeps only items that carry a user, in their original order; the list and its elements must
     * be non-null, and an empty list gives an empty result. For example, three items where the
     * second has no user give a two-element list.
     */
    static List<BuddyWrapper> toBuddies(List<TimelineItem> items) {
        List<BuddyWrapper> buddies = new ArrayList<>();
        for (TimelineItem item : items) {
            BuddyWrapper buddy = item.getUser();
            if (buddy != null) {
                buddies.add(buddy);
            }
        }
        return buddies;
    }

    public void onEvent(MutualFriendsLoadedEvent event) {
        // Loading mutual friends rebuilds the whole list from the saved buddies.
        reloadList();
    }
}
