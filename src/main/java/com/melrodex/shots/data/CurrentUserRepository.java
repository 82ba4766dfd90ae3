/*
 * Keeps the signed-in user's profile in the private preferences file "k", one entry per User
 * field, and wraps it in a cached UserSession. Fields are copied by reflection: writeUserPrefs
 * maps each non-null field to a short key from prefKeys, and getUser reads them back into a fresh
 * User. getCachedUser builds the session lazily and falls back to a blank placeholder when "k" is
 * empty. switchUser compares a name with the one stored in "last_user" and, when they differ,
 * empties the listed tables and resets related stores.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.api.data.repo.greendao.DaoSession;
import com.melrodex.shots.model.User;
import com.melrodex.shots.model.UserSession;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.annotations.EBean;

@EBean
public class CurrentUserRepository implements EntityStore {
    /**
     * Maps User field names to the keys used in file "k". Fields without an entry are neither
     * written nor read. Changing a key makes values already stored under the old key read as
     * absent.
     */
    private static final Map<String, String> prefKeys;

    Context context;
    
    ShotsDbHelper dbHelper;

    PostRepository mediaCache;
    
    LastScreen lastScreen;
    
    InvitePrefs syncManager;
    
    ContactSyncer settingsStore;
    
    /**
     * Null means getCachedUser rebuilds the session from preferences on its next call.
     */
    private UserSession cachedUser;
    
    private UserSession emptyUser;
    
    /**
     * Records the user's name in "last_user", then wipes file "k" and drops the cached session. A
     * following getCachedUser returns the placeholder until the profile is written again.
     */
    @Override
    public void insert(final Object entity) {
    	final User user = (User) entity;
        synchronized (this) {
        	SharedPreferences sharedPreferences = context.getSharedPreferences("last_user", Context.MODE_PRIVATE);
        	sharedPreferences.edit().putString("username", user.getUsername()).commit();
        	
            sharedPreferences = context.getSharedPreferences("k", Context.MODE_PRIVATE);
        	sharedPreferences.edit().clear().commit();
			
        	cachedUser = null;
		}
    }

    /**
     * Writes the profile without touching cachedUser, so a session cached earlier keeps its old
     * User object.
     */
    @Override
    public void upsert(final Object entity) {
        persistUser((User)entity);
    }


    static {
        // direct prefs mapping
    	prefKeys = new TreeMap<String, String>();
        prefKeys.put("user_id", "a");
        prefKeys.put("username", "b");
        prefKeys.put("username_local", "c");
        prefKeys.put("user_first_name", "d");
        prefKeys.put("user_first_name_local", "e");
        prefKeys.put("user_last_name", "f");
        prefKeys.put("user_last_name_local", "g");
        prefKeys.put("user_bio", "h");
        prefKeys.put("user_bio_local", "i");
        prefKeys.put("user_website", "j");
        prefKeys.put("user_website_local", "k");
        prefKeys.put("user_color", "l");
        prefKeys.put("user_color_local", "m");
        prefKeys.put("isPrivate", "n");
        prefKeys.put("isPrivate_local", "o");
        prefKeys.put("user_email", "p");
        prefKeys.put("user_email_local", "q");
        prefKeys.put("phone", "r");
        prefKeys.put("phone_country_code", "s");
        prefKeys.put("phone_local", "t");
        prefKeys.put("user_gender", "u");
        prefKeys.put("user_gender_local", "v");
        prefKeys.put("user_facebook", "w");
        prefKeys.put("user_twitter", "x");
        prefKeys.put("user_instagram", "y");
        prefKeys.put("user_foursquare", "z");
        prefKeys.put("user_google", "A");
        prefKeys.put("user_tumblr_usr", "B");
        prefKeys.put("user_hometown", "C");
        prefKeys.put("user_dob", "D");
        prefKeys.put("current_user_rl_consumer", "E");
        prefKeys.put("current_user_rl_secret", "F");
        prefKeys.put("profile_big", "G");
        prefKeys.put("profile_big_local", "H");
        prefKeys.put("profile_small", "I");
        prefKeys.put("instagram_token", "J");
        prefKeys.put("instagram_id", "K");
        prefKeys.put("instagram_name", "L");
        prefKeys.put("twitter_token", "M");
        prefKeys.put("twitter_token_secret", "N");
        prefKeys.put("twitter_id", "O");
        prefKeys.put("twitter_name", "P");
        prefKeys.put("phone_verified", "Q");
        prefKeys.put("totalViews", "R");
    }
    
    /**
     * The context field is not set here, so methods that read it need it assigned first, as
     * SingletonCurrentUserRepository does.
     */
    public CurrentUserRepository(Context context) {
    	// placeholder session used while no user is stored
    	User blank = new User(0l, "", null, "", null, "", null, "", null, "", null, Boolean.FALSE, Boolean.FALSE, "", null, "", "", null, "", null, "", "", "", "", "", "", "", "", "", "", "", null, "", null, null, null, null, null, null, null, null);
        emptyUser = new UserSession(blank, this, context, false);
    }

    /**
     * Replaces the cached session before writing, so getCachedUser returns this user at once.
     */
    public synchronized void saveUser(User user) {
    	cachedUser = new UserSession(user, this, context, true);
        writeUserPrefs(user);
    }

    /**
     * An empty "k" yields the shared placeholder; otherwise a new session is built with the true
     * flag. The result stays cached until insert clears it or saveUser replaces it.
     */
    public synchronized UserSession getCachedUser() {
        if (cachedUser == null) {
            User user = getUser();
            cachedUser = (user == null) ? emptyUser : new UserSession(user, this, context, true);
        }
        return cachedUser;
    }

    private synchronized void persistUser(User user) {
        writeUserPrefs(user);
    }
    
    /**
     * Does nothing when userName equals the name stored in "last_user", or an empty string if none
     * is stored. A null userName throws NullPointerException. This method does not update
     * "last_user" itself.
     */
    public synchronized void switchUser(String userName){

		SharedPreferences sharedPreferences = context.getSharedPreferences("last_user", Context.MODE_PRIVATE);
		String lastUser = sharedPreferences.getString("username", "");
		 
		if (!userName.equals(lastUser)){
			// A session without identity scope, so the deletes do not hold cached entity objects.
			DaoSession session = dbHelper.getSessionWithScope(IdentityScopeType.None);
			session.getBuddyDbDao().deleteAll();
			session.getFollowRequestDbDao().deleteAll();
			session.getPostDbDao().deleteAll();
			session.getFollowersDbDao().deleteAll();
			session.getMyNewsDbDao().deleteAll();
			session.getMyReplyNewsDbDao().deleteAll();
			session.getLikersDbDao().deleteAll();
			session.getLikeDbDao().deleteAll();
			session.getViewDbDao().deleteAll();
			session.getUploadingShotsDbDao().deleteAll();
			session.getNotificationDbDao().deleteAll();
			session.getMessageDbDao().deleteAll();
			session.getThreadDbDao().deleteAll();
			session.getChatDbDao().deleteAll();
			session.getInviteDbDao().deleteAll();
			session.getAdDbDao().deleteAll();
			session.getBadgeDbDao().deleteAll();
			session.getUploadingLinkDbDao().deleteAll();
			session.getKeyboardDbDao().deleteAll();
			session.getLocalMessageInfoDao().deleteAll();
			session.getMessagesDraftDbDao().deleteAll();
			// Makes each registered repository fetch a fresh DAO after the wipe, before the other
			// stores are reset.
			dbHelper.reloadAll();
    		settingsStore.markAllNotUploaded();
    		syncManager.invitesShown().put(false);
    		syncManager.invitesSent().put(false);
    		mediaCache.clearTimeLines();
    		lastScreen.saveHome();
    		dbHelper.vacuum();
        }
    }
    
    /**
     * Returns null when "k" has no entries. Otherwise each declared User field with a prefKeys
     * entry is set from the stored value, and reference fields with no stored value are set to
     * null.
     */
    private User getUser() {
        User user = new User();
        final SharedPreferences prefs = context.getSharedPreferences("k", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = prefs.getAll();
        if (allEntries == null || allEntries.isEmpty()) {
            return null;
        }

        for (Field field : User.class.getDeclaredFields()) {
            field.setAccessible(true);
            final String name = field.getName();
            final String prefsKey = prefKeys.get(name);

            if (prefsKey != null) {
                Object value = allEntries.get(prefsKey);

                try {
                    // primitive fields keep their default when no value is stored
                    if (value != null || Object.class.isAssignableFrom(field.getType())) {
                        field.set(user, value);
                    }
                } catch (IllegalAccessException e) {
                } catch (Throwable throwable) {
                    // A stored value whose type does not fit the field, such as a Long under a
                    // String field, lands here and fails the whole load. IllegalAccessException
                    // above skips the field silently.
                    Log.e("CurrentUserRepository", name + " - " + (value == null ? "" : value.getClass().getName()), throwable);
                    throw new RuntimeException(throwable);
                }
            }
        }
        return user;
    }

    /**
     * clear() in the same editor removes the entries of fields that are now null. Only long, int,
     * boolean and String fields, boxed or not, are supported.
     */
    private void writeUserPrefs(User user) {
        final SharedPreferences prefs = context.getSharedPreferences("k", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();

        for (Field field : User.class.getDeclaredFields()) {
            field.setAccessible(true);
            final Class<?> type = field.getType();
            try {
                final Object value = field.get(user);
                if (value != null) {
                    final String key = prefKeys.get(field.getName());
                    if (key == null) {
                        continue;
                    }
                    // Example: a Boolean isPrivate of true is stored with putBoolean under "n". A
                    // null one is skipped and so stays absent after the clear.
                    if (long.class.equals(type) || Long.class.equals(type)) {
                        edit.putLong(key, (Long) value);
                    } else if (int.class.equals(type) || Integer.class.equals(type)) {
                        edit.putInt(key, (Integer) value);
                    } else if (boolean.class.equals(type) || Boolean.class.equals(type)) {
                        edit.putBoolean(key, (Boolean) value);
                    } else if (String.class.equals(type)) {
                        edit.putString(key, (String) value);
                    } else {
                        // Thrown before commit, so an unsupported field with a key and a non-null
                        // value leaves "k" unchanged.
                        throw new UnsupportedOperationException("Can't save " + type);
                    }
                }
            } catch (IllegalAccessException ignore) {
            }
        }
        edit.commit();
    }
}
