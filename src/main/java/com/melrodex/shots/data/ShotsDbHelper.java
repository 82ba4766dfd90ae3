/*
 * Opens the "SHOTS_DB" SQLite database through the greenDAO open helper, hands out DAO sessions
 * over its writable connection and runs work in transactions. Any schema version change drops and
 * recreates every table, so stored rows are lost. Repositories register as listeners so that
 * reloadAll can make them refetch their DAOs after a wipe.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.melrodex.shots.api.data.repo.greendao.DaoMaster;
import com.melrodex.shots.api.data.repo.greendao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.EBean;

@EBean
public class ShotsDbHelper extends DaoMaster.DevOpenHelper {
    /**
     * Class.class.getSimpleName() is "Class", so every message uses that tag.
     */
    private static final String logTag = Class.class.getSimpleName();

    private final Context context;
    
    /**
     * Listeners are appended and never removed, so a listener registered twice is reloaded twice.
     */
    private ArrayList<ReloadableListener> listeners = new ArrayList<ReloadableListener>();

    public ShotsDbHelper(Context context) {
        super(context, "SHOTS_DB", null);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        android.support.v4.d.a_2.b(logTag, "Upgrading schema from version [" + oldVersion + "] to [" + newVersion + "]");

        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        android.support.v4.d.a_2.b(logTag, "Downgrading schema from version [" + oldVersion + "] to [" + newVersion + "]");
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 300 MB limit
        final long limit = 100 * 1024 * 1024;
        // limit is 100 MB, so the cap is 3 × 104857600 = 314572800 bytes. SQLite rounds the cap to
        // a whole number of pages.
        db.setMaximumSize(3 * limit);
        super.onCreate(db);
    }
    
    /**
     * Returns the callable's value. If the callable throws, endTransaction rolls back and the
     * exception reaches the caller.
     */
    public final <V> V callInTransaction(Callable<V> callable) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        V v;
        try {
            // timestamps are taken but not used
            System.currentTimeMillis();
            v = callable.call();
            System.currentTimeMillis();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return v;
    }
    
    public final void runInTransaction(Runnable runnable) {
    	runInTransaction(runnable, null);
    }
    
    /**
     * Uses the DAO's database when a DAO is given. Exceptions from the runnable are swallowed: the
     * transaction rolls back and the method returns normally. A full database is reported with the
     * DAO's table name, or UNKNOWN when there is no DAO. Throwables that are not Exceptions still
     * propagate.
     */
    public final void runInTransaction(Runnable runnable, AbstractDao<?, ?> dao) {
        SQLiteDatabase db = (dao != null) ? dao.getDatabase() : getWritableDatabase();
        db.beginTransaction();
        try {
            System.currentTimeMillis();
            runnable.run();
            System.currentTimeMillis();
            db.setTransactionSuccessful();
        } catch (SQLiteFullException e){
        	String tableName = (dao != null) ? dao.getTablename() : "UNKNOWN";
        	android.support.v4.d.a_2.a(logTag , e.getMessage(), "DATABASE " + tableName + " is full");
        	return;
        } catch (Exception t) {
        	final File databaseJournal = context.getDatabasePath("SHOTS_DB-journal");
        	
        	android.support.v4.d.a_2.b(logTag , databaseJournal.getAbsolutePath() + (databaseJournal.exists() ? " exists" : "not exists"));
        	return;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds a new DaoMaster and session on each call.
     */
    public final DaoSession getSession() {
        SQLiteDatabase db = getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public final DaoSession getSessionWithScope(IdentityScopeType scope){
        SQLiteDatabase db = getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession(scope);
    }

	/**
	 * SQLite refuses VACUUM inside an open transaction, so this must not be called from a
	 * runnable.
	 */
	public final void vacuum() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("VACUUM");
	}
	
    /**
     * Calls reload on each registered listener in registration order.
     */
    public final synchronized void reloadAll(){
    	for(ReloadableListener l : listeners){
    		l.reload();
    	}
    }
    
    public final synchronized void addListener(ReloadableListener l){
    	listeners.add(l);
    }
}
