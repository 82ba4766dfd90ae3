/*
 * Turns a login reply into the app's current User object, copying profile fields from userinfo
 * and, when present, social tokens and the rl key pair.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.model.User;

public class LoginResponse extends ShotsServerResponse {

    public GeneralUser userinfo;

    public String sign_up_token;

    public Tokens tokens;
    public Keys keys;

    /**
     * userinfo must be non-null; tokens and keys are optional and their User fields stay unset
     * when absent.
     */
    public User getCurrentUserDbFromApiModel() {
        User currentUserDb = new User();

        // Strings from userinfo are copied without null checks, so a null from the JSON stays null
        // here, unlike in GeneralUser's BuddyDb conversion.
        currentUserDb.setUser_id(userinfo.id);

        currentUserDb.setUsername(userinfo.username);
        currentUserDb.setUser_first_name(userinfo.fname);
        currentUserDb.setUser_last_name(userinfo.lname);
        currentUserDb.setUser_email(userinfo.email);

        currentUserDb.setUser_facebook(userinfo.facebook_id);
        currentUserDb.setUser_twitter(userinfo.twitter_id);
        currentUserDb.setUser_instagram(userinfo.instagram_id);
        currentUserDb.setUser_foursquare(userinfo.foursquare_id);
        currentUserDb.setUser_google(userinfo.google_id);
        currentUserDb.setUser_tumblr_usr(userinfo.tumblr_usr);

        currentUserDb.setUser_hometown(userinfo.hometown);
        currentUserDb.setUser_gender(userinfo.gender);
        currentUserDb.setUser_dob(userinfo.dob);
        currentUserDb.setUser_bio(userinfo.bio);
        currentUserDb.setUser_website(userinfo.website);

        currentUserDb.setProfile_big(userinfo.profile_photo_big);
        currentUserDb.setProfile_small(userinfo.profile_photo_small);

        currentUserDb.setIsPrivate(userinfo.privacy);

        currentUserDb.setPhone(userinfo.phone);
        currentUserDb.setPhone_verified(userinfo.phone_verified);
        currentUserDb.setPhone_country_code(userinfo.phone_country_code);

        // Total views come from all_views, not total_views.
        currentUserDb.setTotalViews(userinfo.all_views);

        // Privacy seeds both the server flag and its local copy, so they start equal.
        currentUserDb.setIsPrivate_local(userinfo.privacy);

        if (tokens != null) {
            Tokens.InstagramTokens instagramTokens = tokens.instagram;
            // Each token block is checked separately, so a reply with only Twitter tokens still
            // sets those and leaves the Instagram fields unset.
            if (instagramTokens != null) {
                currentUserDb.setInstagram_id(instagramTokens.instagram_id);
                currentUserDb.setInstagram_token(instagramTokens.instagram_oauth);
            }

            Tokens.TwitterTokens twitterTokens = tokens.twitter;
            if (twitterTokens != null) {
                currentUserDb.setTwitter_id(twitterTokens.twit_id);
                currentUserDb.setTwitter_token(twitterTokens.twit_oauth);
                currentUserDb.setTwitter_token_secret(twitterTokens.twit_secret);
            }
        }

        if (keys != null) {
            currentUserDb.setCurrent_user_rl_consumer(keys.rl_consumer);
            currentUserDb.setCurrent_user_rl_secret(keys.rl_secret);
        }

        return currentUserDb;
    }
}
