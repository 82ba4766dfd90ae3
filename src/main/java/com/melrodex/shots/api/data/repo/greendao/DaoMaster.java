/*
 * Central schema entry point for the greenDAO store. Its static helpers create or drop the table
 * of every DAO. The constructor wraps an open SQLiteDatabase and registers the same DAO classes in
 * the same order, and newSession hands the collected configs to a DaoSession. OpenHelper creates
 * every table when SQLiteOpenHelper finds a new database. DevOpenHelper handles a version increase
 * by dropping every table and creating them again, which discards all stored rows.
 */
package com.melrodex.shots.api.data.repo.greendao;

import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 107): knows all DAOs.
 *
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Must stay equal to the version hard-coded in OpenHelper. Raising it there makes
     * SQLiteOpenHelper call onUpgrade, and DevOpenHelper then drops every table.
     */
    public static final int SCHEMA_VERSION = 107;

    /** Creates underlying database table using DAOs, always without IF NOT EXISTS. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The ifNotExists argument is ignored and false is always passed, so every table must be
        // absent beforehand. CREATE TABLE on an existing table raises an SQL error.
        PostDbDao.createTable(db, false);
        BuddyDbDao.createTable(db, false);
        FollowRequestDbDao.createTable(db, false);
        FollowersDbDao.createTable(db, false);
        MyNewsDbDao.createTable(db, false);
        MyReplyNewsDbDao.createTable(db, false);
        LikersDbDao.createTable(db, false);
        LikeDbDao.createTable(db, false);
        ViewDbDao.createTable(db, false);
        UploadingShotsDbDao.createTable(db, false);
        MessageDbDao.createTable(db, false);
        LocalMessageInfoDao.createTable(db, false);
        ThreadDbDao.createTable(db, false);
        ChatDbDao.createTable(db, false);
        MessagesDraftDbDao.createTable(db, false);
        KeyboardDbDao.createTable(db, false);
        BadgeDbDao.createTable(db, false);
        NotificationDbDao.createTable(db, false);
        AdDbDao.createTable(db, false);
        ContactDbDao.createTable(db, false);
        PhoneNumberDbDao.createTable(db, false);
        EmailDbDao.createTable(db, false);
        InviteDbDao.createTable(db, false);
        StickerPackDbDao.createTable(db, false);
        UploadingLinkDbDao.createTable(db, false);
    }
    
    /** Drops underlying database table using DAOs, always with IF EXISTS. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // The ifExists argument is ignored and true is always passed, so tables that are already
        // missing are skipped without error.
        PostDbDao.dropTable(db, true);
        BuddyDbDao.dropTable(db, true);
        FollowRequestDbDao.dropTable(db, true);
        FollowersDbDao.dropTable(db, true);
        MyNewsDbDao.dropTable(db, true);
        MyReplyNewsDbDao.dropTable(db, true);
        LikersDbDao.dropTable(db, true);
        LikeDbDao.dropTable(db, true);
        ViewDbDao.dropTable(db, true);
        UploadingShotsDbDao.dropTable(db, true);
        MessageDbDao.dropTable(db, true);
        LocalMessageInfoDao.dropTable(db, true);
        ThreadDbDao.dropTable(db, true);
        ChatDbDao.dropTable(db, true);
        MessagesDraftDbDao.dropTable(db, true);
        KeyboardDbDao.dropTable(db, true);
        BadgeDbDao.dropTable(db, true);
        NotificationDbDao.dropTable(db, true);
        AdDbDao.dropTable(db, true);
        ContactDbDao.dropTable(db, true);
        PhoneNumberDbDao.dropTable(db, true);
        EmailDbDao.dropTable(db, true);
        InviteDbDao.dropTable(db, true);
        StickerPackDbDao.dropTable(db, true);
        UploadingLinkDbDao.dropTable(db, true);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a database that is already open. The version recorded here plays no part in
        // SQLiteOpenHelper's upgrade check.
        super(db, SCHEMA_VERSION);
        // Each registration adds a config to daoConfigMap. A DAO class left out here has no config
        // in the sessions created below.
        registerDaoClass(PostDbDao.class);
        registerDaoClass(BuddyDbDao.class);
        registerDaoClass(FollowRequestDbDao.class);
        registerDaoClass(FollowersDbDao.class);
        registerDaoClass(MyNewsDbDao.class);
        registerDaoClass(MyReplyNewsDbDao.class);
        registerDaoClass(LikersDbDao.class);
        registerDaoClass(LikeDbDao.class);
        registerDaoClass(ViewDbDao.class);
        registerDaoClass(UploadingShotsDbDao.class);
        registerDaoClass(MessageDbDao.class);
        registerDaoClass(LocalMessageInfoDao.class);
        registerDaoClass(ThreadDbDao.class);
        registerDaoClass(ChatDbDao.class);
        registerDaoClass(MessagesDraftDbDao.class);
        registerDaoClass(KeyboardDbDao.class);
        registerDaoClass(BadgeDbDao.class);
        registerDaoClass(NotificationDbDao.class);
        registerDaoClass(AdDbDao.class);
        registerDaoClass(ContactDbDao.class);
        registerDaoClass(PhoneNumberDbDao.class);
        registerDaoClass(EmailDbDao.class);
        registerDaoClass(InviteDbDao.class);
        registerDaoClass(StickerPackDbDao.class);
        registerDaoClass(UploadingLinkDbDao.class);
    }
    
    public final DaoSession newSession() {
        // Session identity scope means that, within one session, repeated loads of the same key
        // return the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public final DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to skip
        // entity caching; it shares the same configs.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
            // The given cursor factory is not passed on; the default one is used.
            public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
                super(context, name, null);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
                // Drops every table before recreating them, so all stored data is lost on any
                // version increase.
                DaoMaster.dropAllTables(db, true);
                // Runs after the drop, so createAllTables finds no existing tables and its CREATE
                // statements without IF NOT EXISTS succeed.
                onCreate(db);
            }
        }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

            /**
             * Left abstract because it does not implement SQLiteOpenHelper's abstract onUpgrade,
             * so each subclass must supply its own upgrade path.
             */
            public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
                // SQLiteOpenHelper compares 107 with the stored version to decide whether to call
                // onUpgrade. Keep it equal to DaoMaster.SCHEMA_VERSION.
                super(context, name, factory, 107);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                // Written to the Android log under the greenDAO tag, matching the message from
                // DevOpenHelper.onUpgrade.
                Log.i("greenDAO", "Creating tables for schema version 107");
                // Called by SQLiteOpenHelper for a new database and by DevOpenHelper after
                // all tables are dropped. Either way, none of the tables exist yet.
                DaoMaster.createAllTables(db, false);
            }
        }
}
