/*
 * Timeline presenter for one user's journal. It finds the user in the repository by id, falls back
 * to the username, and builds the timeline id from the stored values. loadCards sorts the user's
 * posts together with the pending shot and link uploads, which are included only for the current
 * user. It puts a profile card first when the user is known. fetchData asks TimeLine to load the
 * timeline remotely.
 */
package com.melrodex.shots.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.UploadingLinkStore;
import com.melrodex.shots.data.UploadingShotStore;
import com.melrodex.shots.data.UploadingShotStoreSingleton;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.timeline.TimeLineCard;
import com.melrodex.shots.model.TimeLine;

import java.util.ArrayList;
import java.util.List;

public final class JournalPresenter extends TimelinePresenter {

    private long userId;
    private String username;
    private CurrentUserRepository settingsStore;
    private BuddyRepository userStore;
    private BuddyWrapper user;
    private UploadingShotStore journalStore;
    private UploadingLinkStore bookmarkStore;

    public JournalPresenter(Context context, long userId, String username) {

        super(context);
        this.userId = userId;
        this.username = username;
    }

    @Override
    protected final void fetchData() {
        TimeLine.requestLoad(timeLineId, contextRef.get());
    }

    @Override
    protected final void initStores() {
        this.userStore = BuddyRepositoryImpl.getInstance((Context) contextRef.get());
        this.settingsStore = SingletonCurrentUserRepository.getInstance((Context) contextRef.get());
        this.journalStore = UploadingShotStoreSingleton.getInstance(contextRef.get());
        this.bookmarkStore = UploadingLinkStore.getInstance(contextRef.get());
        // loadTimeLine needs userStore, so it runs after userStore is set. It builds timeLineId
        // before attachView's flow-event check. super.initStores then sets the post repository
        // that loadCards reads.
        loadTimeLine();
        super.initStores();
    }

    /**
     * A lookup by id wins. The username is tried only when the id finds nothing.
     */
    private void loadUser() {
        user = userStore.getBuddy(userId);
        if (user == null) {
            user = userStore.findBuddyByUsername(username);
        }
    }

    private void loadTimeLine() {
        loadUser();
        if (user != null) {
            // A found user overrides the constructor values, so a journal opened by username alone
            // gets the real id.
            userId = user.getId();
            username = user.getUsername();
        }
        timeLineId = new TimeLineId(userId, username, TimeLineId.Type.User);
    }

    @Override
    protected final List<TimeLineCard> loadCards() {
        // A zero id or an empty name means the earlier lookup failed. Retrying here picks up a
        // user stored after attach.
        if (userId == 0 || TextUtils.isEmpty(username)) {
            // If required stuffs not loaded, load it!
            loadTimeLine();
        }

        TimeLine timeLine = store.getTimeLine(timeLineId);
        List<Post> posts = timeLine.getPosts();
        // me is true only when the resolved id equals the cached current user's id. For anyone
        // else the file and link lists are null, so no upload cards appear.
        boolean me = userId == settingsStore.getCachedUser().getUserId();

        List<UploadFile> files = !me ? null : journalStore.getShots();
        List<UploadingLink> links = !me ? null : bookmarkStore.getLinks();
        ArrayList<TimeLineCard> cardItems = buildCardsFor(timeLineId, posts, null, files, links);

        // On a forced refresh, an empty result gets a single NO_POSTS card.
        if (forceRefresh && (cardItems == null || cardItems.isEmpty())) {
            cardItems.add(new TimeLineCard(TimeLineCard.TimeLineCardType.NO_POSTS));
        }

        // The user is reloaded so the profile card reflects current data. It goes at index 0,
        // ahead of the sorted cards, so 3 posts give 4 cards.
        loadUser();
        if (user != null) {
            cardItems.add(0, new TimeLineCard(user));
        }

        return cardItems;
    }


    @Override
    protected Screen getScreen() {
        return Screen.JOURNAL;
    }

}
