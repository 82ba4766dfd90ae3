package com.melrodex.shots.api.data.repo.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DaoMaster$OpenHelper extends SQLiteOpenHelper {

        public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SQLiteOpenHelper compares 106 with the stored version to decide whether to call
            // onUpgrade. Keep it equal to DaoMaster.SCHEMA_VERSION.
            super(context, name, factory, 106);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version 106");
            // Called by SQLiteOpenHelper for a new database and by DaoMaster$DevOpenHelper after
            // all tables are dropped. Either way, none of the tables exist yet.
            DaoMaster.createAllTables(db, false);
        }
    }
