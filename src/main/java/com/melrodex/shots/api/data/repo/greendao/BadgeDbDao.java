/*
 * Maps BadgeDb objects to the two-column BADGE_DB SQLite table for greenDAO's AbstractDao, keyed
 * by the category string. Writes go through bindValues, which fills statement parameters 1 and 2.
 * Reads go through readKey and the two readEntity forms, which take columns offset and offset + 1
 * from a cursor. Column order in createTable, the bind indices, the cursor offsets and the
 * Properties ordinals must all stay aligned.
 */
package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table BADGE_DB.
*/
public class BadgeDbDao extends AbstractDao<BadgeDb, String> {

    public static final String TABLENAME = "BADGE_DB";

    public BadgeDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so a second call on an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BADGE_DB' (" +
                "'CATEGORY' TEXT PRIMARY KEY NOT NULL ," + // 0: category
                "'COUNT' TEXT);"); // 1: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BADGE_DB'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BadgeDb entity) {
        // Resets every parameter to NULL first, so a field that is skipped below because it is
        // null is written as NULL, not as a value left over from a previous use of the statement.
        stmt.clearBindings();
 
        String category = entity.getCategory();
        if (category != null) {
            // Statement parameters count from 1, while the cursor reads below count from 0 plus
            // offset.
            stmt.bindString(1, category);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(2, count);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 0 the key
        // is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BadgeDb readEntity(Cursor cursor, int offset) {
        // Builds a new BadgeDb from columns offset and offset + 1, turning SQL NULL into Java null
        // for both.
        BadgeDb entity = new BadgeDb(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // category
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BadgeDb entity, int offset) {
        // Refills an existing object in place with the same column mapping as the method above.
        entity.setCategory(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected String updateKeyAfterInsert(BadgeDb entity, long rowId) {
        // The key is the category string, not the SQLite row id, so rowId is ignored and the
        // entity keeps its own key.
        return entity.getCategory();
    }
    
    @Override
    public String getKey(BadgeDb entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getCategory();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    

    /**
     * Properties of entity BadgeDb.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
            /**
             * The first argument is the column ordinal, 0 for CATEGORY and 1 for COUNT, and true
             * marks the primary key.
             */
            public final static Property Category = new Property(0, String.class, "category", true, "CATEGORY");
            public final static Property Count = new Property(1, String.class, "count", false, "COUNT");
    }
}
