package com.melrodex.shots.api.data.repo.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.a.a_2;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * Holds one DAO per table, all over the single database passed in. The constructor prepares a
 * config, builds a DAO and registers it for each of the 25 tables. Adding a table means a field, a
 * config block, a construction line, a registerDao call and a getter.
 */
public class DaoSession extends AbstractDaoSession {
	private final a_2 postDbDatabase;
	private final a_2 buddyDbDatabase;
	private final a_2 followRequestDbDatabase;
	private final a_2 followersDbDatabase;
	private final a_2 myNewsDbDatabase;
	private final a_2 myReplyNewsDbDatabase;
	private final a_2 likersDbDatabase;
	private final a_2 likeDbDatabase;
	private final a_2 viewDbDatabase;
	private final a_2 uploadingShotsDbDatabase;
	private final a_2 messageDbDatabase;
	private final a_2 localMessageInfoDatabase;
	private final a_2 threadDbDatabase;
	private final a_2 chatDbDatabase;
	private final a_2 messagesDraftDbDatabase;
	private final a_2 keyboardDbDatabase;
	private final a_2 badgeDbDatabase;
	private final a_2 notificationDbDatabase;
	private final a_2 adDbDatabase;
	private final a_2 contactDbDatabase;
	private final a_2 phoneNumberDbDatabase;
	private final a_2 emailDbDatabase;
	private final a_2 inviteDbDatabase;
	private final a_2 stickerPackDbDatabase;
	private final a_2 uploadingLinkDbDatabase;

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
	 * daoConfigMap must hold an entry for every DAO class used below. Map.get returns null for a
	 * missing key, so the chained call throws NullPointerException and no session is built. The
	 * same identity scope type is handed to every table.
	 */
	public DaoSession(SQLiteDatabase db,
					  IdentityScopeType type,
					  Map<Class<? extends AbstractDao<?, ?>>, a_2> daoConfigMap) {
		super(db);

		// The field keeps the value returned by a(), not the map entry itself, and that value is
		// what PostDbDao is built on below.
		postDbDatabase = daoConfigMap.get(PostDbDao.class).a();
		// Each config is handed the identity scope type before any DAO is built on it. Keep this
		// order when adding a table.
		postDbDatabase.a(type);

		buddyDbDatabase = daoConfigMap.get(BuddyDbDao.class).a();
		buddyDbDatabase.a(type);

		followRequestDbDatabase = daoConfigMap.get(FollowRequestDbDao.class).a();
		followRequestDbDatabase.a(type);

		followersDbDatabase = daoConfigMap.get(FollowersDbDao.class).a();
		followersDbDatabase.a(type);

		myNewsDbDatabase = daoConfigMap.get(MyNewsDbDao.class).a();
		myNewsDbDatabase.a(type);

		myReplyNewsDbDatabase = daoConfigMap.get(MyReplyNewsDbDao.class).a();
		myReplyNewsDbDatabase.a(type);

		likersDbDatabase = daoConfigMap.get(LikersDbDao.class).a();
		likersDbDatabase.a(type);

		likeDbDatabase = daoConfigMap.get(LikeDbDao.class).a();
		likeDbDatabase.a(type);

		viewDbDatabase = daoConfigMap.get(ViewDbDao.class).a();
		viewDbDatabase.a(type);

		uploadingShotsDbDatabase = daoConfigMap.get(UploadingShotsDbDao.class).a();
		uploadingShotsDbDatabase.a(type);

		messageDbDatabase = daoConfigMap.get(MessageDbDao.class).a();
		messageDbDatabase.a(type);

		localMessageInfoDatabase = daoConfigMap.get(LocalMessageInfoDao.class).a();
		localMessageInfoDatabase.a(type);

		threadDbDatabase = daoConfigMap.get(ThreadDbDao.class).a();
		threadDbDatabase.a(type);

		chatDbDatabase = daoConfigMap.get(ChatDbDao.class).a();
		chatDbDatabase.a(type);

		messagesDraftDbDatabase = daoConfigMap.get(MessagesDraftDbDao.class).a();
		messagesDraftDbDatabase.a(type);

		keyboardDbDatabase = daoConfigMap.get(KeyboardDbDao.class).a();
		keyboardDbDatabase.a(type);

		badgeDbDatabase = daoConfigMap.get(BadgeDbDao.class).a();
		badgeDbDatabase.a(type);

		notificationDbDatabase = daoConfigMap.get(NotificationDbDao.class).a();
		notificationDbDatabase.a(type);

		adDbDatabase = daoConfigMap.get(AdDbDao.class).a();
		adDbDatabase.a(type);

		contactDbDatabase = daoConfigMap.get(ContactDbDao.class).a();
		contactDbDatabase.a(type);

		phoneNumberDbDatabase = daoConfigMap.get(PhoneNumberDbDao.class).a();
		phoneNumberDbDatabase.a(type);

		emailDbDatabase = daoConfigMap.get(EmailDbDao.class).a();
		emailDbDatabase.a(type);

		inviteDbDatabase = daoConfigMap.get(InviteDbDao.class).a();
		inviteDbDatabase.a(type);

		stickerPackDbDatabase = daoConfigMap.get(StickerPackDbDao.class).a();
		stickerPackDbDatabase.a(type);

		uploadingLinkDbDatabase = daoConfigMap.get(UploadingLinkDbDao.class).a();
		uploadingLinkDbDatabase.a(type);

		// DAOs are built only after every config is prepared. This session is passed while later
		// fields are still unset. For example, when PostDbDao is constructed, uploadingLinkDbDao
		// is still null.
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

		// registerDao keys each DAO by its entity class, so session-level calls that take an
		// entity find the matching DAO. An entity class left out here has no DAO at that level.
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
     * Every getter returns a final field assigned in the constructor. It is never null and is
     * always the same instance for this session.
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
}
