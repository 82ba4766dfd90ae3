/*
 * Builds one greenDAO session over a single SQLiteDatabase that owns twenty-five DAOs, one per
 * entity class. The constructor takes a shared map of per-DAO configs, clones each entry and gives
 * the clone an identity scope of the requested type. It then builds the DAOs on those clones and
 * registers each one with the base session under its entity class. Callers get a typed DAO through
 * the getters, or use the base session's entity-based methods, which find the DAO by the
 * registered class. clear drops the cached entities in every scope and leaves the database rows
 * alone.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
	/**
	 * One config per DAO, cloned from the caller's map; each holds this session's identity scope
	 * for that table, and clear reaches the scopes through these fields.
	 */
	private final DaoConfig postDbDatabase;
	private final DaoConfig buddyDbDatabase;
	private final DaoConfig followRequestDbDatabase;
	private final DaoConfig followersDbDatabase;
	private final DaoConfig myNewsDbDatabase;
	private final DaoConfig myReplyNewsDbDatabase;
	private final DaoConfig likersDbDatabase;
	private final DaoConfig likeDbDatabase;
	private final DaoConfig viewDbDatabase;
	private final DaoConfig uploadingShotsDbDatabase;
	private final DaoConfig messageDbDatabase;
	private final DaoConfig localMessageInfoDatabase;
	private final DaoConfig threadDbDatabase;
	private final DaoConfig chatDbDatabase;
	private final DaoConfig messagesDraftDbDatabase;
	private final DaoConfig keyboardDbDatabase;
	private final DaoConfig badgeDbDatabase;
	private final DaoConfig notificationDbDatabase;
	private final DaoConfig adDbDatabase;
	private final DaoConfig contactDbDatabase;
	private final DaoConfig phoneNumberDbDatabase;
	private final DaoConfig emailDbDatabase;
	private final DaoConfig inviteDbDatabase;
	private final DaoConfig stickerPackDbDatabase;
	private final DaoConfig uploadingLinkDbDatabase;

	/**
	 * Each DAO is built once in the constructor and reused for the whole session; it is bound to
	 * the config field of the same entity and to this session.
	 */
	private final PostDbDao postDbDao;
	private final BuddyDbDao buddyDbDao;
	private final FollowRequestDbDao followRequestDbDao;
	private final FollowersDbDao followersDbDao;
	private final MyNewsDbDao myNewsDbDao;
	private final MyReplyNewsDbDao myReplyNewsDbDao;
	private final LikersDbDao likersDbDao;
	private final LikeDbDao likeDbDao;
	private final ViewDbDao viewDbDao;
	private final UploadingShotsDbDao uploadingShotsDbDao;
	private final MessageDbDao messageDbDao;
	private final LocalMessageInfoDao localMessageInfoDao;
	private final ThreadDbDao threadDbDao;
	private final ChatDbDao chatDbDao;
	private final MessagesDraftDbDao messagesDraftDbDao;
	private final KeyboardDbDao keyboardDbDao;
	private final BadgeDbDao badgeDbDao;
	private final NotificationDbDao notificationDbDao;
	private final AdDbDao adDbDao;
	private final ContactDbDao contactDbDao;
	private final PhoneNumberDbDao phoneNumberDbDao;
	private final EmailDbDao emailDbDao;
	private final InviteDbDao inviteDbDao;
	private final StickerPackDbDao stickerPackDbDao;
	private final UploadingLinkDbDao uploadingLinkDbDao;

	/**
	 * daoConfigMap must have an entry for every one of the twenty-five DAO classes. get returns
	 * null for a missing key, the clone call that follows then throws NullPointerException, and
	 * the session is not built.
	 */
	public DaoSession(SQLiteDatabase db,
					  IdentityScopeType type,
					  Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		// Hands the database handle to AbstractDaoSession, which keeps it for its own
		// session-level operations.
		super(db);

		// Cloning before initIdentityScope attaches the scope to a config private to this session,
		// so two sessions built from the same map do not share cached entities.
		postDbDatabase = daoConfigMap.get(PostDbDao.class).clone();
		// With a caching scope type, loading the same key twice gives back the same PostDb object
		// until clear runs; the same clone-then-scope pair repeats for each entity below.
		postDbDatabase.initIdentityScope(type);

		buddyDbDatabase = daoConfigMap.get(BuddyDbDao.class).clone();
		buddyDbDatabase.initIdentityScope(type);

		followRequestDbDatabase = daoConfigMap.get(FollowRequestDbDao.class).clone();
		followRequestDbDatabase.initIdentityScope(type);

		followersDbDatabase = daoConfigMap.get(FollowersDbDao.class).clone();
		followersDbDatabase.initIdentityScope(type);

		myNewsDbDatabase = daoConfigMap.get(MyNewsDbDao.class).clone();
		myNewsDbDatabase.initIdentityScope(type);

		myReplyNewsDbDatabase = daoConfigMap.get(MyReplyNewsDbDao.class).clone();
		myReplyNewsDbDatabase.initIdentityScope(type);

		likersDbDatabase = daoConfigMap.get(LikersDbDao.class).clone();
		likersDbDatabase.initIdentityScope(type);

		likeDbDatabase = daoConfigMap.get(LikeDbDao.class).clone();
		likeDbDatabase.initIdentityScope(type);

		viewDbDatabase = daoConfigMap.get(ViewDbDao.class).clone();
		viewDbDatabase.initIdentityScope(type);

		uploadingShotsDbDatabase = daoConfigMap.get(UploadingShotsDbDao.class).clone();
		uploadingShotsDbDatabase.initIdentityScope(type);

		messageDbDatabase = daoConfigMap.get(MessageDbDao.class).clone();
		messageDbDatabase.initIdentityScope(type);

		// This config key and DAO class drop the Db suffix the other entities use, so the entry is
		// looked up under LocalMessageInfoDao.class.
		localMessageInfoDatabase = daoConfigMap.get(LocalMessageInfoDao.class).clone();
		localMessageInfoDatabase.initIdentityScope(type);

		threadDbDatabase = daoConfigMap.get(ThreadDbDao.class).clone();
		threadDbDatabase.initIdentityScope(type);

		chatDbDatabase = daoConfigMap.get(ChatDbDao.class).clone();
		chatDbDatabase.initIdentityScope(type);

		messagesDraftDbDatabase = daoConfigMap.get(MessagesDraftDbDao.class).clone();
		messagesDraftDbDatabase.initIdentityScope(type);

		keyboardDbDatabase = daoConfigMap.get(KeyboardDbDao.class).clone();
		keyboardDbDatabase.initIdentityScope(type);

		badgeDbDatabase = daoConfigMap.get(BadgeDbDao.class).clone();
		badgeDbDatabase.initIdentityScope(type);

		notificationDbDatabase = daoConfigMap.get(NotificationDbDao.class).clone();
		notificationDbDatabase.initIdentityScope(type);

		adDbDatabase = daoConfigMap.get(AdDbDao.class).clone();
		adDbDatabase.initIdentityScope(type);

		contactDbDatabase = daoConfigMap.get(ContactDbDao.class).clone();
		contactDbDatabase.initIdentityScope(type);

		phoneNumberDbDatabase = daoConfigMap.get(PhoneNumberDbDao.class).clone();
		phoneNumberDbDatabase.initIdentityScope(type);

		emailDbDatabase = daoConfigMap.get(EmailDbDao.class).clone();
		emailDbDatabase.initIdentityScope(type);

		inviteDbDatabase = daoConfigMap.get(InviteDbDao.class).clone();
		inviteDbDatabase.initIdentityScope(type);

		stickerPackDbDatabase = daoConfigMap.get(StickerPackDbDao.class).clone();
		stickerPackDbDatabase.initIdentityScope(type);

		// Adding another entity means repeating all four steps for it: a config cloned and scoped
		// here, the DAO built from it, its registerDao call and a line in clear; without the clear
		// line, its cache would survive clear.
		uploadingLinkDbDatabase = daoConfigMap.get(UploadingLinkDbDao.class).clone();
		uploadingLinkDbDatabase.initIdentityScope(type);

		// The DAOs are created only after every config has its identity scope, because each DAO
		// picks up the scope from the config it is given. Passing this lets a DAO reach the
		// session and, through it, the other DAOs.
		postDbDao = new PostDbDao(postDbDatabase, this);
		buddyDbDao = new BuddyDbDao(buddyDbDatabase, this);
		followRequestDbDao = new FollowRequestDbDao(followRequestDbDatabase, this);
		followersDbDao = new FollowersDbDao(followersDbDatabase, this);
		myNewsDbDao = new MyNewsDbDao(myNewsDbDatabase, this);
		myReplyNewsDbDao = new MyReplyNewsDbDao(myReplyNewsDbDatabase, this);
		likersDbDao = new LikersDbDao(likersDbDatabase, this);
		likeDbDao = new LikeDbDao(likeDbDatabase, this);
		viewDbDao = new ViewDbDao(viewDbDatabase, this);
		uploadingShotsDbDao = new UploadingShotsDbDao(uploadingShotsDbDatabase, this);
		messageDbDao = new MessageDbDao(messageDbDatabase, this);
		localMessageInfoDao = new LocalMessageInfoDao(localMessageInfoDatabase, this);
		threadDbDao = new ThreadDbDao(threadDbDatabase, this);
		chatDbDao = new ChatDbDao(chatDbDatabase, this);
		messagesDraftDbDao = new MessagesDraftDbDao(messagesDraftDbDatabase, this);
		keyboardDbDao = new KeyboardDbDao(keyboardDbDatabase, this);
		badgeDbDao = new BadgeDbDao(badgeDbDatabase, this);
		notificationDbDao = new NotificationDbDao(notificationDbDatabase, this);
		adDbDao = new AdDbDao(adDbDatabase, this);
		contactDbDao = new ContactDbDao(contactDbDatabase, this);
		phoneNumberDbDao = new PhoneNumberDbDao(phoneNumberDbDatabase, this);
		emailDbDao = new EmailDbDao(emailDbDatabase, this);
		inviteDbDao = new InviteDbDao(inviteDbDatabase, this);
		stickerPackDbDao = new StickerPackDbDao(stickerPackDbDatabase, this);
		uploadingLinkDbDao = new UploadingLinkDbDao(uploadingLinkDbDatabase, this);

		// Registration maps each entity class to its DAO in the base session. Generic calls such
		// as insert with an entity, or load with an entity class, use this map to pick the right
		// DAO. An entity class left out here could only be reached through its getter.
		registerDao(PostDb.class, postDbDao);
		registerDao(BuddyDb.class, buddyDbDao);
		registerDao(FollowRequestDb.class, followRequestDbDao);
		registerDao(FollowersDb.class, followersDbDao);
		registerDao(MyNewsDb.class, myNewsDbDao);
		registerDao(MyReplyNewsDb.class, myReplyNewsDbDao);
		registerDao(LikersDb.class, likersDbDao);
		registerDao(LikeDb.class, likeDbDao);
		registerDao(ViewDb.class, viewDbDao);
		registerDao(UploadingShotsDb.class, uploadingShotsDbDao);
		registerDao(MessageDb.class, messageDbDao);
		registerDao(LocalMessageInfo.class, localMessageInfoDao);
		registerDao(ThreadDb.class, threadDbDao);
		registerDao(ChatDb.class, chatDbDao);
		registerDao(MessagesDraftDb.class, messagesDraftDbDao);
		registerDao(KeyboardDb.class, keyboardDbDao);
		registerDao(BadgeDb.class, badgeDbDao);
		registerDao(NotificationDb.class, notificationDbDao);
		registerDao(AdDb.class, adDbDao);
		registerDao(ContactDb.class, contactDbDao);
		registerDao(PhoneNumberDb.class, phoneNumberDbDao);
		registerDao(EmailDb.class, emailDbDao);
		registerDao(InviteDb.class, inviteDbDao);
		registerDao(StickerPackDb.class, stickerPackDbDao);
		registerDao(UploadingLinkDb.class, uploadingLinkDbDao);
	}
	
    /**
     * The getters return the instances built in the constructor and never create a DAO, so every
     * caller of one session shares the same DAO and its identity scope.
     */
    public final PostDbDao getPostDbDao() {
        return postDbDao;
    }

    public final BuddyDbDao getBuddyDbDao() {
        return buddyDbDao;
    }

    public final FollowRequestDbDao getFollowRequestDbDao() {
        return followRequestDbDao;
    }

    public final FollowersDbDao getFollowersDbDao() {
        return followersDbDao;
    }

    public final MyNewsDbDao getMyNewsDbDao() {
        return myNewsDbDao;
    }

    public final MyReplyNewsDbDao getMyReplyNewsDbDao() {
        return myReplyNewsDbDao;
    }

    public final LikersDbDao getLikersDbDao() {
        return likersDbDao;
    }

    public final LikeDbDao getLikeDbDao() {
        return likeDbDao;
    }

    public final ViewDbDao getViewDbDao() {
        return viewDbDao;
    }

    public final UploadingShotsDbDao getUploadingShotsDbDao() {
        return uploadingShotsDbDao;
    }

    public final MessageDbDao getMessageDbDao() {
        return messageDbDao;
    }

    public final LocalMessageInfoDao getLocalMessageInfoDao() {
        return localMessageInfoDao;
    }

    public final ThreadDbDao getThreadDbDao() {
        return threadDbDao;
    }

    public final ChatDbDao getChatDbDao() {
        return chatDbDao;
    }

    public final MessagesDraftDbDao getMessagesDraftDbDao() {
        return messagesDraftDbDao;
    }

    public final KeyboardDbDao getKeyboardDbDao() {
        return keyboardDbDao;
    }

    public final BadgeDbDao getBadgeDbDao() {
        return badgeDbDao;
    }

    public final NotificationDbDao getNotificationDbDao() {
        return notificationDbDao;
    }

    public final AdDbDao getAdDbDao() {
        return adDbDao;
    }

    public final ContactDbDao getContactDbDao() {
        return contactDbDao;
    }

    public final PhoneNumberDbDao getPhoneNumberDbDao() {
        return phoneNumberDbDao;
    }

    public final EmailDbDao getEmailDbDao() {
        return emailDbDao;
    }

    public final InviteDbDao getInviteDbDao() {
        return inviteDbDao;
    }

    public final StickerPackDbDao getStickerPackDbDao() {
        return stickerPackDbDao;
    }

    public final UploadingLinkDbDao getUploadingLinkDbDao() {
        return uploadingLinkDbDao;
    }

    /**
     * Empties every DAO's identity scope, so the next reads come from the database.
     */
    public void clear() {
        // Each scope is cleared on its own; entity objects callers already hold keep their field
        // values, but later loads no longer return them.
        postDbDatabase.getIdentityScope().clear();
        buddyDbDatabase.getIdentityScope().clear();
        followRequestDbDatabase.getIdentityScope().clear();
        followersDbDatabase.getIdentityScope().clear();
        myNewsDbDatabase.getIdentityScope().clear();
        myReplyNewsDbDatabase.getIdentityScope().clear();
        likersDbDatabase.getIdentityScope().clear();
        likeDbDatabase.getIdentityScope().clear();
        viewDbDatabase.getIdentityScope().clear();
        uploadingShotsDbDatabase.getIdentityScope().clear();
        messageDbDatabase.getIdentityScope().clear();
        localMessageInfoDatabase.getIdentityScope().clear();
        threadDbDatabase.getIdentityScope().clear();
        chatDbDatabase.getIdentityScope().clear();
        messagesDraftDbDatabase.getIdentityScope().clear();
        keyboardDbDatabase.getIdentityScope().clear();
        badgeDbDatabase.getIdentityScope().clear();
        notificationDbDatabase.getIdentityScope().clear();
        adDbDatabase.getIdentityScope().clear();
        contactDbDatabase.getIdentityScope().clear();
        phoneNumberDbDatabase.getIdentityScope().clear();
        emailDbDatabase.getIdentityScope().clear();
        inviteDbDatabase.getIdentityScope().clear();
        stickerPackDbDatabase.getIdentityScope().clear();
        uploadingLinkDbDatabase.getIdentityScope().clear();
    }
}
