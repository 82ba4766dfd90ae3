package com.melrodex.shots.api.data.repo.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** WARNING: Drops all tables on upgrade! */
public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {
        // The given cursor factory is not passed on; the default one is used.
        public DaoMaster$DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table and all its data is dropped before the tables are recreated. An upgrade
            // from any older version, say 105 to 106, leaves every table empty.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
