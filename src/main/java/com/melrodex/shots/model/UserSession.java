/*
 * Wraps the signed-in user's User record and its EntityStore, so that each change goes through a
 * setter and is then written back with store.upsert, or with store.insert on sign-out. Profile
 * edits take two steps: saveLocalEdits and setGenderLocal stage values in the record's _local
 * fields and a UserService_ update is started; applyLocalEdits or discardLocalEdits then settles
 * them. Privacy follows the same path through makePrivate or makePublic, then commitPrivacy or
 * discardPrivacy. Changes are announced with LocalBroadcastManager intents, and avatar changes
 * also through the EventBus. Credential accessors are synchronized on the session object.
 */
package com.melrodex.shots.model;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.apiModels.GeneralUser;
import com.melrodex.shots.MiscUtils;
import com.melrodex.shots.data.EntityStore;
import com.melrodex.shots.event.AvatarUpdateEvent;

import de.greenrobot.event.EventBus;

/**
 * This class represents the currently logged in user. It also abstracts away the EntityStore that holds the information
 * for that user.
 */
public final class UserSession {
    /**
     * Receives the whole record after each change; most methods call upsert, and signOut calls
     * insert.
     */
    private final EntityStore<User> store;
    /**
     * The single record that every getter reads and every setter mutates in place; the reference
     * never changes after construction.
     */
    private final User user;
    private final Context context;
    /**
     * Volatile so that isLoggedIn sees the value on any thread without locking; after construction
     * only signOut changes it.
     */
    private volatile boolean loggedIn;

    public UserSession(final User user, final EntityStore<User> store, final Context context, final boolean loggedIn) {
        this.user = user;
        this.store = store;
        this.context = context;
        this.loggedIn = loggedIn;
    }

    public final long getUserId() {
        // The only getter that checks for a missing user, and it returns -1 in that case.
        return user == null ? -1 : user.getUser_id();
    }

    public final String getUsername() {
        // A non-null pending edit wins over the server value. For example, username "ann" with
        // local "anna" gives "anna". The first name, last name, bio, email and gender getters
        // below follow the same rule.
        return user.getUsername_local() == null ? user.getUsername() : user.getUsername_local();
    }

    public final String getFirstName() {
        return user.getUser_first_name_local() == null ? user.getUser_first_name()
                : user.getUser_first_name_local();
    }

    public final String getLastName() {
        return user.getUser_last_name_local() == null ? user.getUser_last_name() : user.getUser_last_name_local();
    }

    public final String getBio() {
        return user.getUser_bio_local() == null ? user.getUser_bio() : user.getUser_bio_local();
    }

    public final void signOut() {
        // Saves the record before clearing the flag and broadcasting SIGN_OUT, so listeners react
        // after the data is stored.
        store.insert(user);
        loggedIn = false;
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("com.melrodex.shots.model.User.SIGN_OUT"));
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final String getEmail() {
        return user.getUser_email_local() == null ? user.getUser_email() : user.getUser_email_local();
    }

    public final String getPhone() {
        return user.getPhone();
    }

    public final void setPhone(final String phone) {
        user.setPhone(phone);
        store.upsert(user);
    }

    public final void setPhoneCountryCode(final String phoneCountryCode) {
        user.setPhone_country_code(phoneCountryCode);
        store.upsert(user);
    }

    public final String getPhoneCountryCode() {
        return user.getPhone_country_code();
    }

    public final String getGender() {
        return user.getUser_gender_local() == null ? user.getUser_gender() : user.getUser_gender_local();
    }

    public final String getSmallProfileUrl() {
        return user.getProfile_small();
    }

    public final String getBigProfileUrl() {
        return user.getProfile_big();
    }

    public final boolean isPhoneVerified() {
        // True when the flag is 1 or a phone number is present; for example, flag 0 with phone
        // "555" still counts as verified.
        return user.getPhone_verified() == 1 || !TextUtils.isEmpty(user.getPhone());
    }

    public final void markPhoneVerified() {
        user.setPhone_verified(1);
        store.upsert(user);
    }

    public final long getTotalViews() {
        return user.getTotalViews();
    }

    public final boolean hasLocalEdits() {
        // Covers the eight profile _local fields; the pending privacy flag and the local avatar
        // path are not counted.
        return user.getUser_first_name_local() != null || user.getUser_last_name_local() != null ||
                user.getUsername_local() != null || user.getUser_bio_local() != null ||
                user.getUser_website_local() != null || user.getUser_email_local() != null ||
                user.getPhone_local() != null || user.getUser_gender_local() != null;
    }

    /**
     * Reads every pending value first, then copies each non-null one into its server field and
     * clears it. It saves and broadcasts SAVED with a toast only if at least one value moved. For
     * example, if only the bio edit "hi" is pending, the bio becomes "hi", its local copy becomes
     * null, and one save and one broadcast follow.
     */
    public final void applyLocalEdits(final boolean fromIntent) {
        final String username = user.getUsername_local();
        final String userFirst = user.getUser_first_name_local();
        final String userLast = user.getUser_last_name_local();
        final String bio = user.getUser_bio_local();
        final String website = user.getUser_website_local();
        final String email = user.getUser_email_local();
        final String phone = user.getPhone_local();
        final String gender = user.getUser_gender_local();
        boolean anyEditsClosed = false;
        if (userFirst != null) {
            user.setUser_first_name(userFirst);
            user.setUser_first_name_local(null);
            anyEditsClosed = true;
        }
        if (userLast != null) {
            user.setUser_last_name(userLast);
            user.setUser_last_name_local(null);
            anyEditsClosed = true;
        }
        if (username != null) {
            user.setUsername(username);
            user.setUsername_local(null);
            anyEditsClosed = true;
        }
        if (bio != null) {
            user.setUser_bio(bio);
            user.setUser_bio_local(null);
            anyEditsClosed = true;
        }
        if (website != null) {
            user.setUser_website(website);
            user.setUser_website_local(null);
            anyEditsClosed = true;
        }
        if (email != null) {
            user.setUser_email(email);
            user.setUser_email_local(null);
            anyEditsClosed = true;
        }
        if (phone != null) {
            user.setPhone(phone);
            user.setPhone_local(null);
            anyEditsClosed = true;
        }
        if (gender != null) {
            user.setUser_gender(gender);
            user.setUser_gender_local(null);
            anyEditsClosed = true;
        }

        if (anyEditsClosed) {
            store.upsert(user);
            final Intent intent = new Intent("com.melrodex.shots.model.User.SAVED");
            intent.putExtra("com.melrodex.shots.model.User.EXTRA_SHOW_TOAST", true);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        }
    }

    /**
     * Clears all eight pending profile edits and always saves, even when none were set; privacy
     * and avatar state are left as they are.
     */
    public final void discardLocalEdits() {
        user.setUser_first_name_local(null);
        user.setUser_last_name_local(null);
        user.setUsername_local(null);
        user.setUser_bio_local(null);
        user.setUser_website_local(null);
        user.setUser_email_local(null);
        user.setPhone_local(null);
        user.setUser_gender_local(null);

        store.upsert(user);
    }

    public final void setGenderLocal(final String userGender) {
        // Compares with the server gender, not the staged one: a value equal to the server's
        // leaves any earlier staged gender in place. Nothing is saved here, so the change reaches
        // the store on the next upsert, such as saveLocalEdits.
        if (!TextUtils.equals(user.getUser_gender(), userGender)) {
            user.setUser_gender_local(userGender);
        }
    }

    /**
     * Each argument replaces the staged value only when it differs, and a null argument clears
     * that staged edit. The record is always saved and SAVED_LOCAL is broadcast.
     */
    public final void saveLocalEdits(final String firstName, final String lastName, final String username,
                                     final String bio, final String website, final String email) {
        if (!TextUtils.equals(user.getUser_first_name_local(), firstName))
            user.setUser_first_name_local(firstName);
        if (!TextUtils.equals(user.getUser_last_name_local(), lastName))
            user.setUser_last_name_local(lastName);
        if (!TextUtils.equals(user.getUsername_local(), username))
            user.setUsername_local(username);
        if (!TextUtils.equals(user.getUser_bio_local(), bio))
            user.setUser_bio_local(bio);
        if (!TextUtils.equals(user.getUser_website_local(), website))
            user.setUser_website_local(website);
        if (!TextUtils.equals(user.getUser_email_local(), email))
            user.setUser_email_local(email);
        store.upsert(user);

        final Intent intent = new Intent("com.melrodex.shots.model.User.SAVED_LOCAL");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        // hasLocalEdits also counts a staged gender or phone, so either one alone starts the
        // server update.
        if (hasLocalEdits()) {
            UserService_.newBuilder(context).updateUserInfo().start();
        }
    }

    /**
     * Non-null only when a staged value exists and differs from the server value: local "anna"
     * against "ann" gives "anna", while local "ann" or no local value gives null. The other
     * getChanged methods work the same way.
     */
    public final String getChangedUsername() {
        return TextUtils.equals(user.getUsername_local(), user.getUsername()) ? null
                : user.getUsername_local();
    }

    public final String getChangedFirstName() {
        return TextUtils.equals(user.getUser_first_name_local(), user.getUser_first_name()) ? null
                : user.getUser_first_name_local();
    }

    public final String getChangedLastName() {
        return TextUtils.equals(user.getUser_last_name_local(), user.getUser_last_name()) ? null
                : user.getUser_last_name_local();
    }

    public final String getChangedBio() {
        return TextUtils.equals(user.getUser_bio_local(), user.getUser_bio()) ? null
                : user.getUser_bio_local();
    }

    public final String getChangedWebsite() {
        return TextUtils.equals(user.getUser_website_local(), user.getUser_website()) ? null
                : user.getUser_website_local();
    }

    public final String getChangedGender() {
        return TextUtils.equals(user.getUser_gender_local(), user.getUser_gender()) ? null
                : user.getUser_gender_local();
    }

    public final String getChangedEmail() {
        return TextUtils.equals(user.getUser_email_local(), user.getUser_email()) ? null
                : user.getUser_email_local();
    }

    public final String getChangedPhone() {
        return TextUtils.equals(user.getPhone_local(), user.getPhone()) ? null
                : user.getPhone_local();
    }

    public final boolean isPrivateLocal() {
        // Unboxes the staged privacy flag, so it needs a value to have been set by the server path
        // or by makePrivate or makePublic.
        return user.getIsPrivate_local();
    }

    public final boolean hasPrivacyChange() {
        return user.getIsPrivate_local() != user.getIsPrivate();
    }

    public final void makePrivate() {
        // Acts only when the staged flag is not already private, so repeated calls save once and
        // start one service request. The server flag changes later, through commitPrivacy or
        // updateFromServer.
        if (!user.getIsPrivate_local()) {
            user.setIsPrivate_local(true);

            store.upsert(user);
            UserService_.newBuilder(context)
                    .setPrivate(true)
                    .start();
        }
    }

    public final void makePublic() {
        // Mirror of makePrivate: does nothing when the staged flag is already public.
        if (user.getIsPrivate_local()) {
            user.setIsPrivate_local(false);

            store.upsert(user);
            UserService_.newBuilder(context)
                    .setPrivate(false)
                    .start();
        }
    }

    public final void commitPrivacy() {
        // Accepts the staged value as the server value; discardPrivacy below does the reverse.
        user.setIsPrivate(user.getIsPrivate_local());
        store.upsert(user);
    }

    public final void discardPrivacy() {
        user.setIsPrivate_local(user.getIsPrivate());
        store.upsert(user);
    }

    /**
     * Builds a new pair on each call; synchronization with setCredentials means a reader gets the
     * consumer and secret from the same write.
     */
    public final synchronized OAuthCredentials getCredentials() {
        return new OAuthCredentials(user.getCurrent_user_rl_consumer(), user.getCurrent_user_rl_secret());
    }

    /**
     * Dereferences cred, so it must not be null. It saves, then broadcasts SAVED with a toast,
     * followed by RESET_CREDENTIALS.
     */
    public final synchronized void setCredentials(final OAuthCredentials cred) {
        user.setCurrent_user_rl_consumer(cred.consumer);
        user.setCurrent_user_rl_secret(cred.secret);
        store.upsert(user);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("com.melrodex.shots.model.User.SAVED")
                .putExtra("com.melrodex.shots.model.User.EXTRA_SHOW_TOAST", true));
        LocalBroadcastManager.getInstance(this.context)
                .sendBroadcast(new Intent("com.melrodex.shots.model.User.RESET_CREDENTIALS"));
    }

    public final synchronized InstagramAccount getInstagramCredentials() {
        final String token = user.getInstagram_token();
        // Returns null when no token is stored; the id and name are read only when a token exists.
        return token == null ? null
                : new InstagramAccount(token, user.getInstagram_id(), user.getInstagram_name());
    }

    public final synchronized void setInstagramCredentials(final InstagramAccount account) {
        // A null account clears the token, id and name together before saving.
        user.setInstagram_token(account == null ? null : account.token);
        user.setInstagram_id(account == null ? null : account.id);
        user.setInstagram_name(account == null ? null : account.name);
        store.upsert(user);
    }

    public final synchronized TwitterAccount getTwitterCredentials() {
        final String token = user.getTwitter_token();
        return token == null ? null
                : new TwitterAccount(token, user.getTwitter_token_secret(), user.getTwitter_id(),
                        user.getTwitter_name());
    }

    public final synchronized void setTwitterCredentials(final TwitterAccount account) {
        // A null account clears all four Twitter fields together before saving.
        user.setTwitter_token(account == null ? null : account.token);
        user.setTwitter_token_secret(account == null ? null : account.secret);
        user.setTwitter_id(account == null ? null : account.id);
        user.setTwitter_name(account == null ? null : account.name);
        store.upsert(user);
    }

    public final void updateLocalAvatar(final String path) {
        // Stores the file path and broadcasts it as the "file" extra before starting the avatar
        // update, so the UI can show the local image at once. updateAvatar clears the path once a
        // new big URL arrives.
        user.setProfile_big_local(path);
        store.upsert(user);
        final Intent intent = new Intent("com.melrodex.shots.model.User.LOCAL_RESET_AVATAR").putExtra("file", path);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        UserService_.newBuilder(context)
                .updateAvatar()
                .start();
    }

    public final String getBigProfileLocal() {
        return user.getProfile_big_local();
    }

    public final void updateAvatar(final String bigNew, final String smallNew, final boolean show_toast) {
        boolean any = false;
        // Only a change in the big URL drops the local avatar path, while a change in the small
        // URL alone keeps it.
        if (!MiscUtils.equalsSafe(user.getProfile_big(), bigNew)) {
            user.setProfile_big(bigNew);
            user.setProfile_big_local(null);
            any = true;
        }
        if (!MiscUtils.equalsSafe(user.getProfile_small(), smallNew)) {
            user.setProfile_small(smallNew);
            any = true;
        }
        // Saves, broadcasts RESET_AVATAR and posts the AvatarUpdateEvent only when at least one
        // URL changed, so repeating the same URLs is silent.
        if (any) {
            store.upsert(user);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(
                    new Intent("com.melrodex.shots.model.User.RESET_AVATAR").putExtra("success", true).putExtra
                            ("com.melrodex.shots.model.User.EXTRA_SHOW_TOAST", true)
            );
            EventBus.getDefault().post(new AvatarUpdateEvent("com.melrodex.shots.model.User.RESET_AVATAR", true, true));
        }
    }

    public final void updateFromServer(final GeneralUser serverUser) {
        // Applies data only for the same user id. It overwrites server fields, never the _local
        // ones, so staged edits still win in the getters afterwards.
        if (serverUser.id == user.getUser_id()) {
            user.setUser_last_name(serverUser.lname);
            user.setUser_first_name(serverUser.fname);
            user.setPhone(serverUser.phone);
            user.setUser_gender(serverUser.gender);
            user.setUser_email(serverUser.email);
            user.setPhone_verified(serverUser.phone_verified);
            user.setProfile_big(serverUser.profile_132);
            user.setProfile_small(serverUser.profile_72);
            user.setUser_bio(serverUser.bio);
            user.setIsPrivate(serverUser.privacy);
            user.setUsername(serverUser.username);
            // A count of 0 or below keeps the stored total; for example, a stored 120 with
            // all_views 0 stays at 120.
            if (serverUser.all_views > 0) {
                user.setTotalViews(serverUser.all_views);
            }
            store.upsert(user);
        }
    }

    /**
     * Filter for the LOGIN action, which this class never broadcasts itself.
     */
    public static IntentFilter loginIntentFilter() {
        return new IntentFilter("com.melrodex.shots.model.User.LOGIN");
    }

    /**
     * Filter for the ACTION_ALERT_RECEIVED action, which is also never sent from this class.
     */
    public static IntentFilter alertIntentFilter() {
        return new IntentFilter("com.melrodex.shots.model.User.ACTION_ALERT_RECEIVED");
    }

    /**
     * Only broadcasts the failure and changes no state, so any staged edits remain in place.
     */
    public final void notifyProfileSaveFailed() {
        LocalBroadcastManager.getInstance(this.context)
                .sendBroadcast(new Intent("com.melrodex.shots.model.User.PROFILE_SAVE_FAILED_DUE_USERNAME"));
    }
}
