/*
 * Keeps buddy rows, follow rows and liker rows in the greenDAO database and hands buddies out as
 * BuddyWrapper objects. Incoming buddy data goes through mergeBuddy, which reconciles each server
 * flag with its local twin and keeps stored order and index fields when the update lacks them; the
 * Save*Task and BuddySaveTask runnables call it inside a transaction. Reads build QueryBuilder
 * queries, wrap each row with toBuddyModel and pass it through markFriend, so the current user's
 * own wrapper is acknowledged. Follow rows are rewritten whole for one user, and the follow
 * refresh after upsert or updateBuddyFlags runs on a single background thread.
 */
package com.melrodex.shots.data;

import android.content.Context;

import android.support.v4.d.a_2;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.BuddyDbDao;
import com.melrodex.shots.api.data.repo.greendao.DaoSession;
import com.melrodex.shots.api.data.repo.greendao.FollowersDb;
import com.melrodex.shots.api.data.repo.greendao.FollowersDbDao;
import com.melrodex.shots.api.data.repo.greendao.LikersDb;
import com.melrodex.shots.api.data.repo.greendao.LikersDbDao;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FlowTarget;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EBean;

@EBean
public class BuddyRepository implements BuddyDataSource {
    static final String TAG = BuddyRepository.class.getSimpleName();

    /**
     * context, daoProvider, contentNotifier and userSession are never assigned in this class;
     * BuddyRepositoryImpl.getInstance fills them, and most methods dereference them without a
     * check.
     */
    Context context;

    ShotsDbHelper daoProvider;

    PostRepository contentNotifier;

    CurrentUserRepository userSession;

    /**
     * Monitor for upsert, updateBuddyFlags and updateBuddyOrder only; the synchronized methods
     * lock on this object instead, so the two do not exclude each other.
     */
    private Object lock = new Object();
    /**
     * One worker thread, so follow refreshes queued by upsert and updateBuddyFlags run one at a
     * time in the order they were queued.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Removes the buddy and the current user's following of it.
     */
    public final void delete(BuddyDb buddyDb) {
        daoProvider.getSession().getBuddyDbDao().delete(buddyDb);
        // Needs a cached user, whose id selects the follow rows to drop.
        long myUserId = userSession.getCachedUser().getUserId();
        long buddyId = buddyDb.getId();
        FollowersDbDao dao = daoProvider.getSession().getFollowersDbDao();
        // Only rows where the current user is the follower and this buddy is followed match; other
        // users' follow rows for the buddy stay.
        List<FollowersDb> followings = QueryBuilder
            .internalCreate(dao)
            .where(FollowersDbDao.Properties.Follower_id.eq(myUserId),
                FollowersDbDao.Properties.Following_id.eq(buddyId))
            .list();
        a_2.b(TAG, "delete in transaction(): " + followings.size() + " followings");
        dao.deleteInTx(followings);
        BuddyWrapper.broadcastFollowingFinished(context, myUserId, -1, 50);
    }

    /**
     * Merges the given object into the table, then wraps that same object, now carrying the merged
     * flags and order, instead of reading the row back.
     */
    private synchronized BuddyWrapper wrapBuddyWithDao(BuddyDb buddyDb, boolean useServerUsername, boolean fromServer, BuddyDbDao daoSession, boolean replace) {
        mergeBuddy(buddyDb, useServerUsername, fromServer, daoSession, replace);
        return markFriend(toBuddyModel(buddyDb));
    }

    public final synchronized BuddyWrapper wrapBuddy(BuddyDb buddyDb, boolean useServerUsername, boolean fromServer) {
        // Merges with fromServer and replace both false, so the stored order is kept only when the
        // update carries order -1.
        return wrapBuddyWithDao(buddyDb, useServerUsername, false, daoProvider.getSession().getBuddyDbDao(), false);
    }

    public final synchronized BuddyWrapper wrapBuddyForced(BuddyDb buddyDb, boolean useServerUsername, boolean fromServer, boolean replace) {
        // Merges taking the blocked flag from the update and with replace true, so the update's
        // order wins unless it is -1.
        return wrapBuddyWithDao(buddyDb, true, true, daoProvider.getSession().getBuddyDbDao(), true);
    }

    /**
     * Updates local buddy when data from server received.
     *
     * @param update the buddy from server
     * @param useServerUsername whether to take the blocked flag from the update instead of the stored one
     * @param fromServer whether the stored order values are kept
     * @param dao a BuddyDbDao object
     * @param replace whether to take the order values from the update anyway
     */
    void mergeBuddy(BuddyDb update, boolean useServerUsername, boolean fromServer,
                    BuddyDbDao dao, boolean replace) {
        BuddyDb buddyDb = dao.load(update.getId());
        if (buddyDb == null) {
            // new buddy found
            // Seeds each local flag from its server flag, so a new buddy starts with the two in
            // agreement.
            update.setIsRequestedLocal(update.isRequested());
            update.setIsFriendLocal(update.isFriend());
            update.setIsBlockedLocal(update.isBlocked());
            // The update is inserted with its own order and indexes, even when its order is -1.
            dao.insert(update);
        } else {
            // With useServerUsername false the stored blocked value overwrites the update's, so
            // the block branch below then always keeps the stored local and state values.
            if (!useServerUsername) {
                update.setBlocked(buddyDb.isBlocked());
            }
            // take the server values when they changed, otherwise keep the local ones
            if (update.isFriend() != buddyDb.isFriend() || update.isRequested() != buddyDb.isRequested()) {
                update.setIsFriendLocal(update.isFriend());
                update.setIsRequestedLocal(update.isRequested());
            } else {
                // Server flags unchanged: a stored local value that differs from the server value,
                // for example friend false with local true, is carried over; when they match, the
                // update's own local value is written as it came.
                if (buddyDb.isFriendLocal() != update.isFriend()) {
                    update.setIsFriendLocal(buddyDb.isFriendLocal());
                }
                if (buddyDb.isRequestedLocal() != update.isRequested()) {
                    update.setIsRequestedLocal(buddyDb.isRequestedLocal());
                }
            }
            // Blocked local and state follow the server only when its blocked value changed;
            // example: stored blocked false and update blocked true sets both to true.
            if (update.isBlocked() == buddyDb.isBlocked()) {
                update.setIsBlockedLocal(buddyDb.isBlockedLocal());
                update.setBlockedState(buddyDb.isBlockedState());
            } else {
                update.setIsBlockedLocal(update.isBlocked());
                update.setBlockedState(update.isBlocked());
            }

            // notify when the buddy got muted
            if (update.isMuted() && !buddyDb.isMuted()) {
                // Runs only on a muted false-to-true change, so merging an already muted buddy
                // again does not call it.
                contentNotifier.deleteUserTimeLine(update.getId(), update.getUsername());
            }

            // A null index in the update never clears a stored one; SaveBuddyListTask and
            // SaveBuddyOrderTask null the indexes in an earlier update to do that.
            if (update.getRecommendedIndex() == null) {
                update.setRecommendedIndex(buddyDb.getRecommendedIndex());
            }
            if (update.getQuickAddIndex() == null) {
                update.setQuickAddIndex(buddyDb.getQuickAddIndex());
            }
            // Stored order and key are kept when the update has order -1, or when fromServer is
            // set without replace; example: BuddySaveTask with overwrite true keeps them for every
            // existing row.
            if (update.getOrder() == -1 || (fromServer && !replace)) {
                update.setOrder(buddyDb.getOrder());
                update.setOrderKey(buddyDb.getOrderKey());
            }

            dao.update(update);
        }
    }

    @Override
    public final void insert(BuddyDb buddyDb) {
        // Goes through the merge path, so an existing row is updated rather than inserted a second
        // time.
        saveBuddy(buddyDb);
    }

    public final synchronized void saveBuddy(BuddyDb buddyDb) {
        wrapBuddy(buddyDb, false, false);
    }

    public final synchronized void saveBuddies(Collection<BuddyDb> buddyDb) {
        saveBuddiesInTx(buddyDb, false);
    }

    public final synchronized void saveBuddiesInTx(Collection<BuddyDb> buddyList, boolean fromServer) {
        BuddyDbDao dao = daoProvider.getSession().getBuddyDbDao();
        // BuddySaveTask merges each buddy with fromServer as given and replace false, and
        // daoProvider.runInTransaction runs it.
        daoProvider.runInTransaction(new BuddySaveTask(this, buddyList, fromServer, dao), dao);
    }

    public final BuddyWrapper findBuddyByUsername(String username) {
        List<BuddyDb> buddyFs = QueryBuilder
            .internalCreate(daoProvider.getSession().getBuddyDbDao())
            .where(BuddyDbDao.Properties.Username.eq((Object) username))
            .list();
        // When several rows share the username only the first returned is used; no row gives null.
        return markFriend(buddyFs.size() > 0 ? toBuddyModel(buddyFs.get(0)) : null);
    }

    public final BuddyWrapper getBuddy(long id) {
        // An unknown id gives null, since toBuddyModel and markFriend pass null through.
        return markFriend(toBuddyModel(findBuddyEntity(id)));
    }

    public final BuddyDb findBuddyEntity(long id) {
        return daoProvider.getSession().getBuddyDbDao().load(id);
    }

    public final List<BuddyWrapper> getBuddiesByIds(List<Long> ids, WhereCondition... order) {
        HashMap<Long, BuddyWrapper> userMap = loadBuddyMapByIds(ids, order);
        ArrayList<BuddyWrapper> userList = new ArrayList<>(userMap.size());
        // keep the order of ids in returned container
        for (Long id : ids) {
            BuddyWrapper buddyWrapper = userMap.get(id);
            // Ids with no loaded row are skipped, so the result can be shorter than ids; a
            // repeated id yields the same wrapper twice.
            if (buddyWrapper != null) {
                userList.add(buddyWrapper);
            }
        }
        return userList;
    }

    /**
     * The order varargs are extra conditions ANDed with the User_id filter in each chunk, not a
     * sort; the map is keyed by getId(), and a later row with the same key replaces an earlier
     * one.
     */
    public final HashMap<Long, BuddyWrapper> loadBuddyMapByIds(List<Long> ids, WhereCondition... order) {
        BuddyDbDao buddyDbDao = daoProvider.getSession().getBuddyDbDao();
        HashMap<Long, BuddyWrapper> map = new HashMap<>();
        // query in chunks of 800 ids
        List<List<Long>> partitions = a_2.a(ids, 800);
        for (List<Long> tids : partitions) {
            QueryBuilder<BuddyDb> query = QueryBuilder
                .internalCreate(buddyDbDao)
                .where(BuddyDbDao.Properties.User_id.in(tids), order);
            List<BuddyDb> buddyDbList = query.list();
            for (BuddyDb buddyDb : buddyDbList) {
                BuddyWrapper buddy = toBuddyModel(buddyDb);
                markFriend(buddy);
                map.put(buddyDb.getId(), buddy);
            }
        }
        return map;
    }

    public final List<BuddyWrapper> getFollowers(long user) {
        List<FollowersDb> followersList = QueryBuilder
            .internalCreate(daoProvider.getSession().getFollowersDbDao())
            .where(FollowersDbDao.Properties.Following_id.eq(user))
            .list();

        List<BuddyWrapper> users = new ArrayList<>();
        // With no follow rows the buddy table is not queried and an empty list comes back.
        if (followersList != null && followersList.size() > 0) {
            List<Long> userIds = new ArrayList<>(followersList.size());
            for (FollowersDb followersDb : followersList) {
                userIds.add(followersDb.getFollowerId());
            }
            users = getBuddiesByIds(userIds);
        }
        return users;
    }

    public final List<BuddyWrapper> getFollowing(long user) {
        List<FollowersDb> followersList = QueryBuilder
            .internalCreate(daoProvider.getSession().getFollowersDbDao())
            .where(FollowersDbDao.Properties.Follower_id.eq(user))
            .list();

        List<BuddyWrapper> users = new ArrayList<>();
        if (followersList != null && followersList.size() > 0) {
            List<Long> userIds = new ArrayList<>();
            for (FollowersDb followersDb : followersList) {
                userIds.add(followersDb.getFollowingId());
            }

            // For the current user only buddies with the local friend flag set are returned; for
            // any other user every matched buddy is.
            users = (userSession.getCachedUser().getUserId() != user)
                ? getBuddiesByIds(userIds)
                : getBuddiesByIds(userIds, BuddyDbDao.Properties.User_is_friend_local.eq(true));
        }
        return users;
    }

    public final List<BuddyWrapper> getFriends() {
        BuddyDbDao buddyDbDao = daoProvider.getSession().getBuddyDbDao();
        long id = userSession.getCachedUser().getUserId();
        QueryBuilder<BuddyDb> query = QueryBuilder.internalCreate(buddyDbDao);

        // The four where calls are ANDed: friend on the server and locally, follows back, and not
        // the current user's own row.
        query.where(BuddyDbDao.Properties.User_is_friend.eq(true));
        query.where(BuddyDbDao.Properties.User_is_friend_local.eq(true));
        query.where(BuddyDbDao.Properties.User_follow_me.eq(true));
        query.where(BuddyDbDao.Properties.User_id.notEq(id));

        List<BuddyDb> buddyFList = query.list();
        List<BuddyWrapper> buddies = new ArrayList<>();
        if (buddyFList == null || buddyFList.isEmpty()) {
            return buddies;
        }
        return toBuddyModels(buddyFList);
    }

    public final synchronized void follow(long userId, long buddyId) {
        // For the current user this holds only buddies that have a row with the local friend flag
        // set, so the replace below keeps just those plus buddyId and drops any other follow row
        // of userId.
        List<BuddyWrapper> followings = getFollowing(userId);
        List<FollowersDb> newFollowings = new ArrayList<>();

        // Add buddy
        FollowersDb followingDb = new FollowersDb();
        followingDb.setFollowerId(userId);
        followingDb.setFollowingId(buddyId);
        newFollowings.add(followingDb);

        // Add existing followings with exception to currently followed buddy
        for (BuddyWrapper following : followings) {
            if (following.getId() != buddyId) {
                FollowersDb newFollowing = new FollowersDb();
                newFollowing.setFollowerId(userId);
                newFollowing.setFollowingId(following.getId());
                newFollowings.add(newFollowing);
            }
        }

        // Replace following list
        replaceFollowers(userId, newFollowings);

        BuddyWrapper.broadcastFollowingFinished(context, userId, -1, 50);
    }

    /**
     * Stores the entity and refreshes the following list when it is followed locally.
     */
    @Override
    public final void upsert(BuddyDb entity) {
        // Written with update, not insert, so the entity's row is expected to exist already.
        synchronized (lock) {
            daoProvider.getSession().getBuddyDbDao().update(entity);

            // refresh the local following list
            if (entity.isFriendLocal()) {
                // The refresh runs on the executor thread, not the caller's, and in follow it
                // takes this object's monitor rather than lock.
                executor.execute(new FollowBuddyTask(this, entity));
            }
        }
    }

    @Override
    public final void updateBuddyFlags(BuddyDb entity) {
        synchronized (lock) {
            // The row must exist; only isFriend and isRequested are copied, while the local flags
            // and all other fields keep their stored values.
            BuddyDb buddyDb = daoProvider.getSession().getBuddyDbDao().load(entity.getId());

            boolean wasFriend = buddyDb.isFriend();
            buddyDb.setIsFriend(entity.isFriend());
            buddyDb.setIsRequested(entity.isRequested());
            daoProvider.getSession().getBuddyDbDao().update(buddyDb);

            // refresh the local following list
            if (entity.isFriend() && !wasFriend) {
                // Queued only on a friend false-to-true change, so repeating the same update does
                // not queue another follow.
                executor.execute(new FollowBuddyUpdateTask(this, entity));
            }
        }
    }

    @Override
    public final void updateBuddyOrder(BuddyDb entity) {
        synchronized (lock) {
            // Copies just the order and order key onto the stored row; every other field of entity
            // is ignored.
            BuddyDb buddyDb = daoProvider.getSession().getBuddyDbDao().load(entity.getId());
            buddyDb.setOrder(entity.getOrder());
            buddyDb.setOrderKey(entity.getOrderKey());
            daoProvider.getSession().getBuddyDbDao().update(buddyDb);
        }
    }

    public final List<BuddyWrapper> getFriendList() {
        return queryByFlags(BuddyDbDao.Properties.User_is_friend, BuddyDbDao.Properties.User_is_friend_local);
    }

    public final List<BuddyWrapper> getBlockedList() {
        return queryByFlags(BuddyDbDao.Properties.User_blocked, BuddyDbDao.Properties.User_blocked_local);
    }

    public final List<BuddyWrapper> getMutedList() {
        return queryByFlags(BuddyDbDao.Properties.User_muted, BuddyDbDao.Properties.User_muted_local);
    }

    public final List<BuddyWrapper> getNotifyList() {
        return queryByFlags(BuddyDbDao.Properties.Notify, BuddyDbDao.Properties.Notify_local);
    }

    public final List<BuddyWrapper> getRequestedList() {
        return queryByFlags(BuddyDbDao.Properties.User_is_requested, BuddyDbDao.Properties.User_is_requested_local);
    }

    public final List<FlowTarget> getLikers(long rslId) {
        // At most 25 liker rows are read; the output keeps their order, drops likers with no buddy
        // row, and pairs each buddy with its row's reaction.
        List<LikersDb> likers = QueryBuilder
            .internalCreate(daoProvider.getSession().getLikersDbDao())
            .where(LikersDbDao.Properties.Resource_id.eq(rslId))
            .limit(25)
            .list();

        List<FlowTarget> users = new ArrayList<>();
        List<Long> userIds = new ArrayList<>(likers.size());
        for (LikersDb likersDb : likers) {
            userIds.add(likersDb.getUserId());
        }
        HashMap<Long, BuddyWrapper> userMap = loadBuddyMapByIds(userIds);
        for (LikersDb likersDb : likers) {
            BuddyWrapper user = userMap.get(likersDb.getUserId());
            if (user != null) {
                users.add(new FlowTarget(user, likersDb.getReaction()));
            }
        }
        return users;
    }

    public final void saveLikers(List<LikersDb> likers) {
        // Only adds rows; earlier likers of the same resource stay unless deleteLikers removes
        // them first.
        daoProvider.getSession().getLikersDbDao().insertInTx(likers);
    }

    public final void deleteLikers(long resourceId) {
        LikersDbDao dao = daoProvider.getSession().getLikersDbDao();
        List<LikersDb> likersList = QueryBuilder
            .internalCreate(dao)
            .where(LikersDbDao.Properties.Resource_id.eq(resourceId))
            .list();
        a_2.b(TAG, "delete in transaction(): " + likersList.size() + " likers");
        dao.deleteInTx(likersList);
    }

    /**
     * Selects rows where the server flag and its local twin disagree, exactly one of them true;
     * example: blocked true with local false is listed, both true is not. A null in either column
     * matches neither arm.
     */
    private List<BuddyWrapper> queryByFlags(Property positive, Property negative) {
        QueryBuilder<BuddyDb> query = QueryBuilder.internalCreate(
            daoProvider.getSession().getBuddyDbDao());
        query.where(query.or(
            query.and(positive.eq(false), negative.eq(true)),
            query.and(positive.eq(true), negative.eq(false))));
        List<BuddyDb> buddyFList = query.list();
        return toBuddyModels(buddyFList);
    }

    public final List<BuddyWrapper> toBuddyModels(List<BuddyDb> buddyList) {
        List<BuddyWrapper> buddies = new ArrayList<>();
        // Null or empty input gives a new empty list.
        if (buddyList != null && buddyList.size() > 0) {
            for (BuddyDb buddyDb : buddyList) {
                BuddyWrapper buddy = toBuddyModel(buddyDb);
                markFriend(buddy);
                buddies.add(buddy);
            }
        }
        return buddies;
    }

    public final synchronized void saveBuddyListInTx(List<BuddyDb> buddyList, boolean replace) {
        DaoSession daoSession = daoProvider.getSession();
        // Runs in one greenDAO transaction through runInTx; replace true clears every recommended
        // index before the new list is numbered.
        daoSession.runInTx(new SaveBuddyListTask(this, daoSession, replace, buddyList));
    }

    public final synchronized void saveBuddyListOrdered(List<BuddyDb> buddyList) {
        DaoSession daoSession = daoProvider.getSession();
        // Runs in one transaction; the list's order becomes the quick-add order, starting at 0.
        daoSession.runInTx(new SaveBuddyOrderTask(this, daoSession, buddyList));
    }

    public final synchronized List<BuddyWrapper> getVisibleBuddies() {
        List<BuddyDb> buddyList = queryRecommendedBuddies(daoProvider.getSession().getBuddyDbDao());
        List<BuddyWrapper> result = new ArrayList<>(buddyList.size());

        for (BuddyDb buddy : buddyList) {
            // A buddy is left out if any of its three blocked flags is set.
            if (buddy.isBlocked() || buddy.isBlockedLocal() || buddy.isBlockedState()) {
                continue;
            }
            result.add(markFriend(toBuddyModel(buddy)));
        }
        return result;
    }

    /**
     * Only rows that have a RecommendedIndex, lowest first; SaveBuddyListTask reads the same set,
     * so nulling an index removes a buddy from it.
     */
    static List<BuddyDb> queryRecommendedBuddies(BuddyDbDao dao) {
        return QueryBuilder
            .internalCreate(dao)
            .where(BuddyDbDao.Properties.RecommendedIndex.isNotNull())
            .orderAsc(BuddyDbDao.Properties.RecommendedIndex)
            .list();
    }

    public final synchronized List<BuddyWrapper> getQuickAddBuddies() {
        List<BuddyDb> buddyList = queryQuickAddBuddies(daoProvider.getSession().getBuddyDbDao());
        List<BuddyWrapper> result = new ArrayList<>(buddyList.size());

        for (BuddyDb buddy : buddyList) {
            if (buddy.isBlocked() || buddy.isBlockedLocal() || buddy.isBlockedState()) {
                continue;
            }
            result.add(markFriend(toBuddyModel(buddy)));
        }
        return result;
    }

    /**
     * Same as the recommended query but on QuickAddIndex; SaveBuddyOrderTask uses it to find the
     * indexes to clear.
     */
    static List<BuddyDb> queryQuickAddBuddies(BuddyDbDao dao) {
        return QueryBuilder
            .internalCreate(dao)
            .where(BuddyDbDao.Properties.QuickAddIndex.isNotNull())
            .orderAsc(BuddyDbDao.Properties.QuickAddIndex)
            .list();
    }

    public final List<BuddyWrapper> searchBuddies(String query) {
        // Splits on single spaces and newlines; each piece becomes a prefix pattern tried on
        // username, first name and last name. Example: "ann lee" gives six LIKE conditions on
        // "ann%" and "lee%", ORed. A leading or doubled separator yields an empty piece whose "%"
        // pattern matches any non-null value.
        String[] exprs = query.split("[ \n]");
        List<WhereCondition> conditions = new ArrayList<>(3 * exprs.length);
        for (String segment : exprs) {
            String flt = segment + "%";
            conditions.add(BuddyDbDao.Properties.Username.like(flt));
            conditions.add(BuddyDbDao.Properties.User_first_name.like(flt));
            conditions.add(BuddyDbDao.Properties.User_last_name.like(flt));
        }
        // whereOr takes two separate conditions plus an array, so the first two are split off and
        // the rest passed as others.
        WhereCondition first = conditions.get(0);
        WhereCondition second = conditions.get(1);
        WhereCondition[] others = conditions.subList(2, conditions.size())
            .toArray(new WhereCondition[conditions.size() - 2]);

        BuddyDbDao dao = daoProvider.getSession().getBuddyDbDao();
        // Returns at most 50 rows, in no set order.
        List<BuddyDb> result = QueryBuilder
            .internalCreate(dao)
            .whereOr(first, second, others)
            .limit(50)
            .list();
        return toBuddyModels(result);
    }

    /**
     * Acknowledges the wrapper only when its id equals the cached user's id; a null wrapper,
     * session or cached user returns the argument untouched.
     */
    private BuddyWrapper markFriend(BuddyWrapper user) {
        if (user != null && userSession != null && userSession.getCachedUser() != null
                && userSession.getCachedUser().getUserId() == user.getId()) {
            user.acknowledge(true);
        }
        return user;
    }

    public final void replaceFollowing(long buddyId, List<FollowersDb> followings) {
        // Deletes every row whose Following_id is buddyId, then inserts the given list in their
        // place.
        replaceFollowRelations(buddyId, followings, FollowersDbDao.Properties.Following_id);
    }

    public final void replaceFollowers(long buddyId, List<FollowersDb> followers) {
        // Deletes every row whose Follower_id is buddyId, then inserts the given list; follow uses
        // this to rewrite everything a user follows.
        replaceFollowRelations(buddyId, followers, FollowersDbDao.Properties.Follower_id);
    }

    private void replaceFollowRelations(long userId, List<FollowersDb> newFollowRelations, Property prop) {
        daoProvider.runInTransaction(new ReplaceFollowersTask(this, prop, userId, newFollowRelations));
    }

    public final void saveFollowRelations(List<FollowersDb> followersList) {
        // Inserts only; rows already stored are not removed first.
        daoProvider.runInTransaction(new SaveFollowersTask(this, followersList));
    }

    private BuddyWrapper toBuddyModel(BuddyDb buddyDb) {
        // Builds a new wrapper on each call, so two calls for one row give distinct objects.
        return (buddyDb == null) ? null :
            new BuddyWrapper(buddyDb, context, this, false,
                contentNotifier);
    }

    public final synchronized void clearBuddyFlag(long buddyId) {
        BuddyDbDao dao = daoProvider.getSession().getBuddyDbDao();
        BuddyDb buddy = dao.load(buddyId);
        // An unknown id does nothing.
        if (buddy != null) {
            buddy.setFlagged(false);
            dao.update(buddy);
        }
    }

}
