/*
 * Gson model of a user as returned by many replies, and converter of that user into a local
 * BuddyDb row. The conversion runs on the first getBuddyDb call and the result is cached on the
 * object, so all callers share one BuddyDb instance. Most string fields default to "" so absent
 * JSON keys read as empty strings.
 */
package com.melrodex.shots.apiModels;

import com.google.gson.annotations.SerializedName;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

public class GeneralUser {

    private static final String YES = "yes";

    public long id;

    public boolean requested;
    public int notifying;
    public boolean blocked;
    public boolean isFriend;
    public boolean privacy;
    public boolean isRequested;
    public boolean followsMe;
    public boolean isBlocked;

    public long change_time;

    /**
     * Gson keeps these initializers for keys missing from the JSON, but a key sent as explicit
     * null still sets the field to null, so the conversion passes them through stringNullChecker.
     */
    public String username = "";
    public String fname = "";
    public String lname = "";

    public String email_hash;
    public String phone_hash;
    public String bio = "";
    public String website = "";

    public String profile_photo_big = "";
    public String profile_photo_small = "";

    public String phone = "";

    public String email = "";
    public String verified = "";

    public String gender = "";

    public String add_src;

    public String facebook_id;
    public String twitter_id;
    public String google_id;
    public String instagram_id;
    public String foursquare_id;
    public String tumblr_usr;
    public String hometown;
    public String dob;

    public String phone_country_code;

    /**
     * These JSON keys are numeric strings that are not valid Java identifiers, so SerializedName
     * maps them to named fields.
     */
    @SerializedName("72")
    public String profile_72 = "";

    @SerializedName("36")
    public String profile_36 = "";

    @SerializedName("108")
    public String profile_108 = "";

    @SerializedName("132")
    public String profile_132 = "";

    public long total_views;

    public int phone_verified;
    public long all_views;

    private BuddyDb buddyDb;

    public BuddyDb getBuddyDb() {
        if (buddyDb == null) {
            buddyDb = getBuddyDbFromApiModel();
        }

        return buddyDb;
    }

    /**
     * Maps null to "" and returns any other value unchanged.
     */
    private String stringNullChecker(String string) {
        if (string != null) {
            return string;
        }

        return "";
    }

    private BuddyDb getBuddyDbFromApiModel() {
        BuddyDb buddyDb = new BuddyDb();

        buddyDb.setId(id);

        buddyDb.setUsername(stringNullChecker(username));
        buddyDb.setFirstName(stringNullChecker(fname));
        buddyDb.setLastName(stringNullChecker(lname));
        buddyDb.setProfilePhotoSmall(stringNullChecker(profile_photo_small));
        buddyDb.setProfilePhotoBig(stringNullChecker(profile_photo_big));
        buddyDb.setEmail(stringNullChecker(email));

        // add_src and gender are copied without the null check, so they can reach BuddyDb as null.
        buddyDb.setAddSource(add_src);
        buddyDb.setBio(stringNullChecker(bio));
        buddyDb.setWebsite(stringNullChecker(website));
        buddyDb.setFollowsMe(followsMe);
        buddyDb.setIsFriend(isFriend);
        buddyDb.setBlockedState(isBlocked);

        buddyDb.setBlocked(blocked);
        buddyDb.setPrivacy(privacy);
        buddyDb.setPinned(requested);
        buddyDb.setIsRequested(isRequested);
        buddyDb.setGender(gender);
        // Server values also seed the local copies of notifying, friend, blocked and requested
        // state, so both start equal after conversion.
        buddyDb.setNotifying(notifying);
        buddyDb.setNotifyingLocal(notifying);
        buddyDb.setIsFriendLocal(isFriend);
        buddyDb.setIsBlockedLocal(blocked);
        buddyDb.setIsBlockedLocal(blocked);
        buddyDb.setIsRequestedLocal(isRequested);

        return buddyDb;
    }
}
