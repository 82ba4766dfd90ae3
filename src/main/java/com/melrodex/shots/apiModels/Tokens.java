/*
 * Holds linked-account credentials: an OAuth token and account id for Instagram, and a token,
 * secret and id for Twitter, each in its own nested holder.
 */
package com.melrodex.shots.apiModels;

public class Tokens {
    public Tokens.InstagramTokens instagram;
    public Tokens.TwitterTokens twitter;

    public static class InstagramTokens {
        public String instagram_oauth;
        public long instagram_id;
    }

    public static class TwitterTokens {
        public String twit_oauth;
        public String twit_secret;
        public long twit_id;
    }
}
