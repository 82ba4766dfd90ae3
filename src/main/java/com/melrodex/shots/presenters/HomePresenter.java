/*
 * Builds the home screen list: radar, Twitter and share entries, then pending friend requests,
 * quick-add suggestions and the address book section, or a placeholder telling why contacts can't
 * be shown. Request and quick-add rows are built lazily from repositories and cached until
 * something empties them, while contact rows are loaded by a ContactListLoadTask run on
 * BackgroundExecutor. Two ReentrantLocks split the shared state: listsLock guards the request and
 * quick-add caches, contactsLock the contact lists. initStores must run before buildItems, since
 * every store used there is created in it.
 */
package com.melrodex.shots.presenters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.Screen;
import com.melrodex.shots.UpdatePreferences;
import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.contacts.AppContactSyncer;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.contacts.ContactRecordComparator;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.api.flow.analytics.PostFlowParam;
import com.melrodex.shots.common.utils.BuddyOptionHandler;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.ContactSyncer;
import com.melrodex.shots.data.ContactSyncerSingleton;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.FollowRequestRepository;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.news.ContactItem;
import com.melrodex.shots.signup.PhoneVerificationActivity_;
import com.melrodex.shots.timeline.CustomItem;
import com.melrodex.shots.timeline.ScreenReference;
import com.melrodex.shots.timeline.ShareItem;
import com.melrodex.shots.timeline.TimelineItem;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class HomePresenter extends BaseTimelineLoader {
    /**
     * Supplies buddies keyed by contact lookup key and the empty-store check used by
     * resolveItemType.
     */
    ContactSyncer contactRepository;
    private BuddyRepository friendRepository;
    private CurrentUserRepository accountRepository;
    private FollowRequestRepository requestRepository;
    private UpdatePreferences syncStateStore;
    private InvitePrefs settingsStore;
    /**
     * Its "%@" token is replaced with the connected Twitter account name in buildItems.
     */
    private String connectedAsFormat;
    String friendsOnAppTitle;

    /**
     * Maps each section key to the position of its header in the list buildContactItems returns;
     * later builds overwrite entries but never clear old ones.
     */
    private Map<String, Integer> sectionIndexByName = new HashMap<>();
    /**
     * Empty means not loaded or cleared, and buildItems then shows a placeholder instead of
     * contact rows.
     */
    List<TimelineItem> contactItems = Collections.emptyList();
    List<TimelineItem> friendContactItems = Collections.emptyList();
    /**
     * Cached rows guarded by listsLock; an empty list makes the next build query the repository
     * again.
     */
    private List<TimelineItem> requestItems = Collections.emptyList();
    private List<TimelineItem> quickAddItems = Collections.emptyList();

    Comparator<ContactRecord> contactComparator = new ContactRecordComparator();
    /**
     * Guards contactItems and friendContactItems; buildItems reads and clearContacts and
     * onFriendRemoved replace them while holding it.
     */
    ReentrantLock contactsLock = new ReentrantLock();
    private ReentrantLock listsLock = new ReentrantLock();
    /**
     * Last seen READ_CONTACTS grant, starting false, so initStores reacts only when the grant
     * changes.
     */
    private boolean hasContactsPermission;

    // Builds the address book section from the loaded contacts.
    static List<TimelineItem> buildAddressBookItems(HomePresenter presenter, List<ContactRecord> contacts) {
        // Sorts the caller's list in place, then attaches a buddy array to each contact whose
        // lookup key appears in the syncer's map, casting the raw map's value to BuddyWrapper[].
        Collections.sort(contacts, presenter.contactComparator);
        List<ContactItem> contactList = new ArrayList<>();
        Map buddiesByKey = presenter.contactRepository.getBuddiesByContact();
        for (ContactRecord contact : contacts) {
            ContactItem contactItem = new ContactItem();
            contactItem.contact = contact;
            if (buddiesByKey.keySet().contains(contact.getLookupKey())) {
                contactItem.phones = (BuddyWrapper[]) buddiesByKey.get(contact.getLookupKey());
            }
            contactList.add(contactItem);
        }
        List<TimelineItem> items = new ArrayList<>();
        items.add(new TimelineItem(new ScreenReference(presenter.getContext2()
            .getString(R.string.address_book))));
        // Stored on the presenter so onFriendRemoved can later search these rows for a removed
        // buddy id.
        presenter.friendContactItems = buildFriendRows(contactList);
        if (!presenter.friendContactItems.isEmpty()) {
            // The same type-15 title row form heads each letter section in buildContactItems; here
            // it titles the friends-on-app group and appears only when some contact has buddies.
            items.add(new TimelineItem(15, presenter.friendsOnAppTitle));
            items.addAll(presenter.friendContactItems);
        }
        // All contacts, including those already listed as friends, follow in sorted order grouped
        // by section key.
        items.addAll(presenter.buildContactItems(contactList));
        return items;
    }

    public HomePresenter(Context context) {
        super(context);
        // The app name fills the placeholder once here, so each address-book build reuses the
        // finished title.
        friendsOnAppTitle = String
            .format(getContext2().getString(R.string.friends_on_app),
                getContext2().getString(R.string.app_name));
        connectedAsFormat = context.getResources().getString(R.string.connected_as);
    }

    @Override
    protected final List<TimelineItem> buildItems() {
        List<TimelineItem> items = new ArrayList<>();

        //radar
        final UserSession cachedUser = SingletonCurrentUserRepository.getInstance(getContext2())
            .getCachedUser();
        // The radar entry is added unconditionally and always comes first.
        Screen screen = new Screen(23, 0L);
        ShareItem radarData = new ShareItem(R.drawable.ic_radar, R.string.radar_label,
            R.string.radar_description, screen);
        TimelineItem item = new TimelineItem(radarData);
        item.setInteractive(true);
        items.add(item);

        // The cached user must be non-null here; no Twitter account gives the connect prompt,
        // otherwise the account name is shown.
        TwitterAccount twitterCredentials = cachedUser.getTwitterCredentials();
        if (twitterCredentials == null) {
            Screen twitterScreen = new Screen(37, 0L);
            ShareItem data = new ShareItem(R.drawable.ic_twitter, R.string.connect_twitter,
                R.string.tap_to_connect, twitterScreen);
            item = new TimelineItem(data);
        } else {
            Screen twitterScreen = new Screen(39, 0L);
            String description = connectedAsFormat.replace("%@", twitterCredentials.name);
            ShareItem data = new ShareItem(R.drawable.ic_twitter, R.string.twitter,
                description, twitterScreen);
            item = new TimelineItem(data);
        }
        item.setInteractive(true);
        items.add(item);

        // The share entry has no target Screen; taps go to a ShareClickListener holding this
        // presenter.
        ShareItem data = new ShareItem(R.drawable.ic_share, R.string.home_header_tell_friend,
            R.string.tell_a_friend_description, null, new ShareClickListener(this));
        items.add(new TimelineItem(data));

        //requests
        List<TimelineItem> incomingRequests = buildRequestItems();
        // Both builders may return their cached lists, so the same list objects are appended on
        // each build.
        items.addAll(incomingRequests);

        //quick add
        List<TimelineItem> quickAddItems = buildQuickAddItems();
        items.addAll(quickAddItems);

        //contacts
        contactsLock.lock();
        try {
            // The placeholder wins when contacts are empty or any blocking state applies; e.g.
            // with permission, a phone, sync on, a sync timestamp, a non-empty store and no rows
            // yet, resolveItemType gives LOADING.
            if (contactItems.isEmpty() || resolveItemType() != CustomItem.ItemType.NONE) {
                CustomItem.ItemType type = resolveItemType();
                CustomItem customItem = new CustomItem(type);

                item = new TimelineItem(customItem);
                items.add(item);
            } else {
                items.addAll(contactItems);
            }
        } finally {
            contactsLock.unlock();
        }

        return items;
    }

    private static List<TimelineItem> buildFriendRows(List<ContactItem> users) {
        ArrayList<TimelineItem> linkedContacts = new ArrayList<>();
        for (ContactItem friend : users) {
            // Only contacts matched to at least one buddy become friend rows; each row is a new
            // item sharing the same phones array and contact.
            if (friend.phones != null && friend.phones.length > 0) {
                ContactItem friendItem = new ContactItem();
                friendItem.phones = friend.phones;
                friendItem.contact = friend.contact;

                boolean shotzUser = false;
                // The flag turns true at the first buddy that is neither acknowledged nor linked
                // and stays false if every buddy is one of those.
                for (BuddyWrapper phone : friend.phones) {
                    if (phone.isAcknowledged() || phone.isLinked()) {
                        continue;
                    }
                    shotzUser = true;
                    break;
                }

                linkedContacts.add(new TimelineItem(friendItem, shotzUser));
            }
        }
        if (!linkedContacts.isEmpty()) {
            // The last friend row is made non-interactive, as buildContactItems does for the final
            // row before each new header.
            TimelineItem last = linkedContacts.get(linkedContacts.size() - 1);
            last.setInteractive(false);
        }
        return linkedContacts;
    }

    private List<TimelineItem> buildContactItems(List<ContactItem> contacts) {
        List<TimelineItem> items = new ArrayList<>();
        List<String> sectionKeysList = new ArrayList<>();
        String lastSection = null;
        int index = 0;
        for (ContactItem item : contacts) {
            TimelineItem timelineItem = new TimelineItem(item);

            String key = item.getSectionKey();

            // getSectionKey must not return null; e.g. keys A, A, B give header A at 0, rows at 1
            // and 2, header B at 3 with row 2 made non-interactive, and B's row at 4.
            if (!key.equals(lastSection)) {

                lastSection = key;
                sectionKeysList.add(lastSection);

                sectionIndexByName.put(lastSection, index);
                if (!items.isEmpty()) {
                    items.get(index - 1).setInteractive(false);
                }
                // index rises for headers and rows alike, so it equals items.size() after each add
                // and index - 1 is the previous element.
                index++;

                items.add(new TimelineItem(15, lastSection));
            }
            items.add(timelineItem);
            index++;
        }
        sectionKeysList.toArray(new String[sectionKeysList.size()]);
        return items;
    }

    private List<TimelineItem> buildQuickAddItems() {
        listsLock.lock();
        try {
            // A cached list with rows is returned without a query; getQuickAddBuddies must not
            // return null.
            if (!quickAddItems.isEmpty()) {
                return quickAddItems;
            }
            quickAddItems = new ArrayList<>();

            List<BuddyWrapper> data = friendRepository.getQuickAddBuddies();
            if (!data.isEmpty()) {
                boolean hasMore = false;
                // At most three suggestions are shown; e.g. five buddies give a title, three rows
                // and a see-more link, five items in all.
                if (data.size() > 3) {
                    data = data.subList(0, 3);
                    hasMore = true;
                }

                ScreenReference screenReference = new ScreenReference(
                    getContext2().getString(R.string.quick_add));
                TimelineItem screen = new TimelineItem(screenReference);
                quickAddItems.add(screen);
                for (int i = 0; i < data.size(); i++) {
                    // Every row but the last passes true as the third TimelineItem argument.
                    boolean last = i == data.size() - 1;
                    TimelineItem item;
                    FlowEvent click = new FlowEvent(com.melrodex.shots.api.flow.Screen.FRIENDS,
                        new ChatFlowArgs(data.get(i).getId()));

                    // Each row offers ignore and block and carries a FRIENDS flow event with the
                    // buddy id for its click.
                    item = new TimelineItem(data.get(i), click, !last,
                        new BuddyOptionHandler.BuddyOption[]{BuddyOptionHandler.BuddyOption.IGNORE,
                            BuddyOptionHandler.BuddyOption.BLOCK});
                    quickAddItems.add(item);
                }
                if (hasMore) {
                    Screen quickAdd = new Screen(25, 0L);
                    ScreenReference headerData = new ScreenReference(1, quickAdd,
                        getContext2().getString(R.string.see_more));
                    TimelineItem item = new TimelineItem(headerData);
                    quickAddItems.add(item);
                }
            }

            return quickAddItems;

        } finally {
            listsLock.unlock();
        }
    }

    private List<TimelineItem> buildRequestItems() {
        listsLock.lock();
        try {
            // listsLock is reentrant, so clearRequests can call this while already holding it.
            if (!requestItems.isEmpty()) {
                return requestItems;
            }
            requestItems = new ArrayList<>();

            List<FollowRequest> data = requestRepository.getPending();
            if (data != null && !data.isEmpty()) {
                int requestCount = 0;
                // Up to five requests are considered; e.g. eight pending leave requestCount 3 and
                // add a see-more link after the rows.
                if (data.size() > 5) {
                    requestCount = data.size() - 5;
                    data = data.subList(0, 5);
                }

                ScreenReference screenReference = new ScreenReference(
                    getContext2().getString(R.string.friend_requests));
                TimelineItem screen = new TimelineItem(screenReference);
                requestItems.add(screen);
                for (int i = 0; i < data.size(); i++) {
                    BuddyWrapper buddy = friendRepository.getBuddy(data.get(i).getId());
                    // Requests whose buddy is unknown locally, public or already approved are
                    // skipped, yet the title row stays even if all are skipped.
                    if (buddy == null || buddy.isPublic() || buddy.isApproved()) {
                        continue;
                    }
                    boolean last = i == data.size() - 1;
                    TimelineItem item;
                    FlowEvent click = new FlowEvent(com.melrodex.shots.api.flow.Screen.FRIENDS,
                        new ChatFlowArgs(buddy.getId()));

                    item = new TimelineItem(buddy, click, !last,
                        new BuddyOptionHandler.BuddyOption[]{BuddyOptionHandler.BuddyOption.IGNORE,
                            BuddyOptionHandler.BuddyOption.BLOCK});
                    requestItems.add(item);
                }
                if (requestCount > 0) {
                    Screen requests = new Screen(35, 0L);
                    ScreenReference headerData = new ScreenReference(1, requests,
                        getContext2().getString(R.string.see_more));
                    TimelineItem item = new TimelineItem(headerData);
                    requestItems.add(item);
                }
            }
            return requestItems;

        } finally {
            listsLock.unlock();
        }
    }

    private CustomItem.ItemType resolveItemType() {
        // Checks run in priority order: no permission, then no phone or address-book sync off,
        // then an empty store after a sync, then no sync yet or no rows; NONE lets contact rows
        // show.
        if (!hasContactsPermission) {
            return CustomItem.ItemType.CONNECT_ADDRESS_BOOK;
        }

        if (!hasPhoneNumber() || !isFriendsSyncEnabled()) {
            return CustomItem.ItemType.VERIFICATION;
        }

        if (hasSyncTimestamp() && contactRepository.isContactStoreEmpty()) {
            return CustomItem.ItemType.EMPTY_LIST;
        }

        if (!hasSyncTimestamp() || contactItems.isEmpty()) {
            return CustomItem.ItemType.LOADING;
        }
        return CustomItem.ItemType.NONE;
    }

    private boolean hasSyncTimestamp() {
        // A stored last-update time of 0 means contacts have never been synced.
        return syncStateStore.getLastContactsUpdateTime().get() != 0;
    }

    private boolean isFriendsSyncEnabled() {
        return settingsStore.isAddressBookConnected().get();
    }

    private boolean hasPhoneNumber() {
        UserSession cachedUser = accountRepository.getCachedUser();
        return !TextUtils.isEmpty(cachedUser.getPhone());
    }

    @Override
    protected final void fetchData() {
        // The cached request and quick-add lists are not cleared here, so the service results show
        // only once those caches are emptied.
        FriendsService_.intent(contextRef.get()).loadRequests()
            .start();

        FriendsService_.intent(contextRef.get()).loadQuickAdds()
            .start();
        reloadContacts();
    }

    private void reloadContacts() {
        // BackgroundExecutor runs the task off the calling thread, so loaded contact rows appear
        // on a later build.
        BackgroundExecutor.execute(new ContactListLoadTask(this));
    }

    @Override
    protected final void initStores() {
        settingsStore = new InvitePrefs(contextRef.get());
        syncStateStore = new UpdatePreferences(contextRef.get());
        contactRepository = ContactSyncerSingleton.getInstance(contextRef.get());
        friendRepository = BuddyRepositoryImpl.getInstance(contextRef.get());
        accountRepository = SingletonCurrentUserRepository.getInstance(contextRef.get());
        requestRepository = FollowRequestRepositoryImpl.create(contextRef.get());
        // The permission check result is compared against PERMISSION_GRANTED.
        boolean hasContactsPermission = android.support.v4.d.a_2
            .a(contextRef.get(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        // On a new grant with address-book sync enabled a friend import from contacts starts,
        // while a revocation is only recorded.
        if (hasContactsPermission != this.hasContactsPermission) {
            this.hasContactsPermission = hasContactsPermission;
            if (hasContactsPermission && isFriendsSyncEnabled()) {
                FriendsService_.intent(contextRef.get())
                    .importFriendsFromContactList(true,
                        new FlowEvent(com.melrodex.shots.api.flow.Screen.FRIENDS, null)).start();
            }
        }
    }

    @Override public final void resume() {
    }

    public final void onConnect() {
        // Without a phone number the user goes to phone verification (request code 100) set to
        // connect the address book on success; otherwise the address book is marked connected, the
        // list reloaded and an import started.
        if (!hasPhoneNumber()) {
            PhoneVerificationActivity_.intentFor(contextRef.get())
                .connectAddressBookOnSuccess(true)
                .startForResult(100);
        } else {
            settingsStore.isAddressBookConnected().put(true);
            load();
            requestFriendsSync();
        }
    }

    private void requestFriendsSync() {
        // The flow event carries the current time in milliseconds as its parameter.
        FriendsService_.intent(contextRef.get())
            .importFriendsFromContactList(true, new FlowEvent(com.melrodex.shots.api.flow.Screen.FRIENDS,
                new PostFlowParam(System.currentTimeMillis())))
            .start();
    }

    public final void clearContacts() {
        contactsLock.lock();
        try {
            contactItems = Collections.emptyList();
            friendContactItems = Collections.emptyList();
        } finally {
            contactsLock.unlock();
        }
        // The reload starts after the lock is released; until it finishes, buildItems shows a
        // placeholder because contactItems is empty.
        reloadContacts();
    }

    public final void onFriendRemoved(long id) {
        listsLock.lock();
        try {
            // Dropping a cache that holds the removed id makes the next build query the repository
            // again.
            for (TimelineItem request : requestItems) {
                if (request != null && request.getUser() != null && request.getUser().getId() == id) {
                    requestItems = Collections.emptyList();
                    break;
                }
            }
            for (TimelineItem item : quickAddItems) {
                if (item != null && item.getUser() != null && item.getUser().getId() == id) {
                    quickAddItems = Collections.emptyList();
                    break;
                }
            }
        } finally {
            listsLock.unlock();
        }
        contactsLock.lock();
        try {
            // If any friend row holds a buddy with this id, both contact lists are emptied and a
            // background reload is started while contactsLock is still held.
            for (TimelineItem item : friendContactItems) {
                if (item != null && item.getNews() != null) {
                    boolean refreshFriends = false;
                    for (BuddyWrapper phone : item.getNews().phones) {
                        if (phone.getId() == id) {
                            refreshFriends = true;
                            break;
                        }
                    }
                    if (refreshFriends) {
                        friendContactItems = Collections.emptyList();
                        contactItems = Collections.emptyList();
                        reloadContacts();
                        break;
                    }
                }
            }
        } finally {
            contactsLock.unlock();
        }
        // load runs last so the rebuilt list reflects the emptied caches.
        load();
    }

    public final void onContactsPermissionChanged(boolean granted) {
        // A denial does nothing; a grant does the same as onConnect for a user who has a phone
        // number.
        if (granted) {
            settingsStore.isAddressBookConnected().put(true);
            load();
            requestFriendsSync();
        }
    }

    public final void clearRequests() {
        listsLock.lock();
        try {
            requestItems = Collections.emptyList();
            // Rebuilding at once refills the cache from the repository, so later builds reuse
            // these rows.
            buildRequestItems();
        } finally {
            listsLock.unlock();
        }
    }
}
