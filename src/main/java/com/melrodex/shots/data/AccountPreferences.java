/*
 * Keeps the user's account fields in a private SharedPreferences file and mirrors each one in an
 * in-memory field that the constructor reads once. Getters return only the cached field and never
 * touch storage. Each setter updates the field and writes the matching key with commit(), which
 * blocks until the write is done. The password differs: a stored copy is loaded if present, but
 * setPassword keeps the new value in memory only. clearSession nulls every cached field and
 * empties the whole file with apply(), which returns before the disk write ends.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import org.androidannotations.annotations.EBean;

/**
 * The cache is filled only in the constructor, so every getter reflects what was stored when this
 * object was built plus any setter calls made on it since.
 */
@EBean
public class AccountPreferences {
    // Reserved names
    private Collection<String> reservedNames;

    // Prefs
    private final SharedPreferences prefs;

    // Cache
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private Date birthday;
    private String signUpToken;
    private String phoneVerificationType;

    // Constructor
    public AccountPreferences(Context context) {
        this.reservedNames = new HashSet<String>();
        new HashSet<String>();
        this.prefs = context.getSharedPreferences("v", Context.MODE_PRIVATE);
        // Each key is read once here; writes to the same file made through another object are not
        // seen by this one.
        this.username = this.prefs.getString("username", null);
        this.prefs.getString("name", null);
        this.firstName = this.prefs.getString("fname", null);
        this.lastName = this.prefs.getString("lname", null);
        this.email = this.prefs.getString("email", null);
        this.password = this.prefs.getString("password", null);
        this.prefs.getString("avatarFilePath", null);

        // Long.MIN_VALUE marks an absent birthday: getLong returns it when the key is missing and
        // clearBirthday stores it, so both cases load as null rather than as a Date in the far
        // past.
        long birthdayMillis = this.prefs.getLong("birthday", Long.MIN_VALUE);
        this.birthday = (birthdayMillis != Long.MIN_VALUE) ? new Date(birthdayMillis) : null;

        this.signUpToken = this.prefs.getString("sign_up_token", null);

        // Phone verification type
        this.phoneVerificationType = this.prefs.getString("phone_verification_type", "sms");
    }

    // Set birthday
    public final void setBirthday(Date birthday) {
        this.birthday = birthday;
        // Stored as epoch milliseconds, the same form the constructor reads back with getLong.
        this.prefs.edit().putLong("birthday", birthday.getTime()).commit();
    }

    // Clear birthday
    public final void clearBirthday() {
        this.birthday = null;
        // Writing the marker value instead of removing the key still loads as null, because the
        // constructor treats Long.MIN_VALUE the same as a missing key.
        this.prefs.edit().putLong("birthday", Long.MIN_VALUE).commit();
    }

    // Get birthday
    public final Date getBirthday() {
        return this.birthday;
    }

    // Set username
    public final void setUsername(String username) {
        this.username = username;
        this.prefs.edit().putString("username", username).commit();
    }

    // Get username
    public final String getUsername() {
        return this.username;
    }

    // Set name
    public final void setName(String name) {
        // Unlike the other setters, this writes the key without updating any cached field.
        this.prefs.edit().putString("name", name).commit();
    }

    // Set first name
    public final void setFirstName(String firstName) {
        this.firstName = firstName;
        this.prefs.edit().putString("fname", firstName).commit();
    }

    // Get first name
    public final String getFirstName() {
        return this.firstName;
    }

    // Set last name
    public final void setLastName(String lastName) {
        this.lastName = lastName;
        this.prefs.edit().putString("lname", lastName).commit();
    }

    // Get last name
    public final String getLastName() {
        return this.lastName;
    }

    // Set email
    public final void setEmail(String email) {
        this.email = email;
        this.prefs.edit().putString("email", email).commit();
    }

    // Get email
    public final String getEmail() {
        return this.email;
    }

    // Set password: kept in memory only, and a copy stored before is removed
    public final void setPassword(String password) {
        this.password = password;
        // getPassword returns the new value until clearSession, but an instance built later reads
        // null because the key is gone.
        this.prefs.edit().remove("password").commit();
    }

    // Get password
    public final String getPassword() {
        return this.password;
    }

    // Set sign up token
    public final void setSignUpToken(String signUpToken) {
        this.signUpToken = signUpToken;
        this.prefs.edit().putString("sign_up_token", signUpToken).commit();
    }

    // Get sign up token
    public final String getSignUpToken() {
        return this.signUpToken;
    }

    // Set use call verification
    public final void setUseCallVerification(boolean useCallVerification) {
        // Phone verification type
        this.phoneVerificationType = (useCallVerification) ? "call" : "sms";
        // true stores "call" and false stores "sms", the same value the constructor falls back to
        // when nothing was saved.
        this.prefs.edit().putString("phone_verification_type", this.phoneVerificationType).commit();
    }

    // Set phone verification type
    public final void setPhoneVerificationType(String phoneVerificationType) {
        // Any string is accepted and returned as given, not only "sms" or "call".
        this.phoneVerificationType = phoneVerificationType;
        this.prefs.edit().putString("phone_verification_type", phoneVerificationType).commit();
    }

    // Get phone verification type
    public final String getPhoneVerificationType() {
        return this.phoneVerificationType;
    }

    // Is name allowed
    public final boolean isNameAllowed(String name) {
        // A name is allowed unless reservedNames, the HashSet the constructor creates empty,
        // contains it.
        return !this.reservedNames.contains(name);
    }

    // Clear
    public final void clearSession() {
        // Clear
        this.username = null;
        this.firstName = null;
        this.lastName = null;
        this.email = null;
        this.password = null;
        this.birthday = null;
        this.signUpToken = null;
        // After this, getPhoneVerificationType returns null rather than the "sms" default until a
        // setter runs or a new instance reads the emptied file.
        this.phoneVerificationType = null;

        // Reset preferences
        this.prefs.edit().clear().apply();
    }
}
