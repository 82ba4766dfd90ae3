/*
 * Mutable bean for one user's profile, linked accounts and view count, with a getter and setter
 * per field and no logic of its own. Most profile fields come in pairs: the plain field holds the
 * value last taken from the server, and the _local field holds a pending edit. UserSession prefers
 * that edit when it is non-null, and later either folds it into the plain field or clears it.
 * UserSession owns an instance, changes it through these setters and writes it back to its store
 * after each change.
 */
package com.melrodex.shots.model;

@SuppressWarnings({"BooleanMethodNameMustStartWithQuestion", "UnusedDeclaration",
		"UnusedAssignment", "ImplicitNumericConversion"})
public class User {

	// Boxed, so it stays null until a constructor or setUser_id gives it a value.
	private Long user_id;
	private String username;
	// Pending edit of username, where null means no edit; UserSession.saveLocalEdits sets it, and
	// applyLocalEdits copies it into username and then nulls it.
	private String username_local;
	private String user_first_name;
	private String user_first_name_local;
	private String user_last_name;
	private String user_last_name_local;
	private String user_bio;
	private String user_bio_local;
	private String user_website;
	private String user_website_local;
	// Server-side privacy flag, overwritten by UserSession.updateFromServer and by commitPrivacy,
	// which copies isPrivate_local into it.
	private Boolean isPrivate;
	// Desired privacy set by UserSession.makePrivate or makePublic before the change is settled;
	// discardPrivacy resets it from isPrivate.
	private Boolean isPrivate_local;
	private String user_email;
	private String user_email_local;
	// Server phone number; a non-empty value alone is enough for UserSession.isPhoneVerified to
	// return true.
	private String phone;
	// Has no _local twin: UserSession.setPhoneCountryCode writes it directly and saves the record
	// at once.
	private String phone_country_code;
	// Pending phone edit, counted by hasLocalEdits and applied by applyLocalEdits, though
	// saveLocalEdits takes no phone argument.
	private String phone_local;
	private String user_gender;
	private String user_gender_local;

	private String user_facebook;
	private String user_twitter;
	private String user_instagram;
	private String user_foursquare;
	private String user_google;
	private String user_tumblr_usr;

	private String user_hometown;
	private String user_dob;
	// Consumer half of the pair returned by UserSession.getCredentials; setCredentials replaces it
	// together with current_user_rl_secret while holding the session's lock.
	private String current_user_rl_consumer;
	private String current_user_rl_secret;
	private String profile_big;
	// Local file path of an avatar awaiting upload, set by UserSession.updateLocalAvatar and
	// cleared when updateAvatar receives a different big profile URL.
	private String profile_big_local;
	private String profile_small;

	// A null token means no linked Instagram account, and UserSession.getInstagramCredentials then
	// returns null without reading instagram_id or instagram_name.
	private String instagram_token;
	private Long instagram_id;
	private String instagram_name;

	// Same rule as the Instagram token: null means no linked Twitter account, and
	// setTwitterCredentials writes all four Twitter fields together.
	private String twitter_token;
	private String twitter_token_secret;
	private Long twitter_id;
	private String twitter_name;
	// Verification flag, which UserSession compares with 1 and which markPhoneVerified sets to 1.
	private Integer phone_verified;

	// Primitive, so it starts at 0; no constructor takes it, and UserSession.updateFromServer
	// replaces it only with a positive server count.
	private long totalViews;

	// Leaves every reference field null and totalViews at 0, for code that fills the bean through
	// setters.
	public User() {
	}

	// Sets only the id; every other reference field stays null.
	public User(Long user_id) {
		this.user_id = user_id;
	}

	// Assigns each argument to the field of the same name. totalViews is not a parameter and stays
	// 0.
	public User(Long user_id, String username, String username_local, String user_first_name,
	            String user_first_name_local, String user_last_name, String user_last_name_local, String user_bio,
	            String user_bio_local, String user_website, String user_website_local, Boolean isPrivate, Boolean isPrivate_local, String user_email, String user_email_local, String phone,
	            String phone_country_code, String phone_local, String user_gender, String user_gender_local, String user_facebook, String user_twitter, String user_instagram,
	            String user_foursquare, String user_google, String user_tumblr_usr, String user_hometown,
	            String user_dob, String current_user_rl_consumer, String current_user_rl_secret, String profile_big,
	            String profile_big_local, String profile_small, String instagram_token, Long instagram_id,
	            String instagram_name,
	            String twitter_token, String twitter_token_secret, Long twitter_id, String twitter_name, Integer phone_verified) {
		this.user_id = user_id;
		this.username = username;
		this.username_local = username_local;
		this.user_first_name = user_first_name;
		this.user_first_name_local = user_first_name_local;
		this.user_last_name = user_last_name;
		this.user_last_name_local = user_last_name_local;
		this.user_bio = user_bio;
		this.user_bio_local = user_bio_local;
		this.user_website = user_website;
		this.user_website_local = user_website_local;
		this.isPrivate = isPrivate;
		this.isPrivate_local = isPrivate_local;
		this.user_email = user_email;
		this.user_email_local = user_email_local;
		this.phone = phone;
		this.phone_country_code = phone_country_code;
		this.phone_local = phone_local;
		this.user_gender = user_gender;
		this.user_gender_local = user_gender_local;
		this.user_facebook = user_facebook;
		this.user_twitter = user_twitter;
		this.user_instagram = user_instagram;
		this.user_foursquare = user_foursquare;
		this.user_google = user_google;
		this.user_tumblr_usr = user_tumblr_usr;
		this.user_hometown = user_hometown;
		this.user_dob = user_dob;
		this.current_user_rl_consumer = current_user_rl_consumer;
		this.current_user_rl_secret = current_user_rl_secret;
		this.profile_big = profile_big;
		this.profile_big_local = profile_big_local;
		this.profile_small = profile_small;
		this.instagram_token = instagram_token;
		this.instagram_id = instagram_id;
		this.instagram_name = instagram_name;
		this.twitter_token = twitter_token;
		this.twitter_token_secret = twitter_token_secret;
		this.twitter_id = twitter_id;
		this.twitter_name = twitter_name;
		this.phone_verified = phone_verified;
	}

	public Long getUser_id() {
		return user_id;
	}

	public void setUser_id(Long user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername_local() {
		return username_local;
	}

	public void setUsername_local(String username_local) {
		this.username_local = username_local;
	}

	public String getUser_first_name() {
		return user_first_name;
	}

	public void setUser_first_name(String user_first_name) {
		this.user_first_name = user_first_name;
	}

	public String getUser_first_name_local() {
		return user_first_name_local;
	}

	public void setUser_first_name_local(String user_first_name_local) {
		this.user_first_name_local = user_first_name_local;
	}

	public String getUser_last_name() {
		return user_last_name;
	}

	public void setUser_last_name(String user_last_name) {
		this.user_last_name = user_last_name;
	}

	public String getUser_last_name_local() {
		return user_last_name_local;
	}

	public void setUser_last_name_local(String user_last_name_local) {
		this.user_last_name_local = user_last_name_local;
	}

	public String getUser_bio() {
		return user_bio;
	}

	public void setUser_bio(String user_bio) {
		this.user_bio = user_bio;
	}

	public String getUser_bio_local() {
		return user_bio_local;
	}

	public void setUser_bio_local(String user_bio_local) {
		this.user_bio_local = user_bio_local;
	}

	public String getUser_website() {
		return user_website;
	}

	public void setUser_website(String user_website) {
		this.user_website = user_website;
	}

	public String getUser_website_local() {
		return user_website_local;
	}

	public void setUser_website_local(String user_website_local) {
		this.user_website_local = user_website_local;
	}

	// Returns the boxed flag, so a caller gets null when neither a constructor nor a setter
	// supplied one.
	public Boolean getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(Boolean isPrivate) {
		this.isPrivate = isPrivate;
	}

	public Boolean getIsPrivate_local() {
		return isPrivate_local;
	}

	public void setIsPrivate_local(Boolean isPrivate_local) {
		this.isPrivate_local = isPrivate_local;
	}

	public String getUser_email() {
		return user_email;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	public String getUser_email_local() {
		return user_email_local;
	}

	public void setUser_email_local(String user_email_local) {
		this.user_email_local = user_email_local;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone_country_code() {
		return phone_country_code;
	}

	public void setPhone_country_code(final String phoneCountryCode) {
		this.phone_country_code = phoneCountryCode;
	}

	public String getPhone_local() {
		return phone_local;
	}

	public void setPhone_local(String phone_local) {
		this.phone_local = phone_local;
	}

	public String getUser_gender() {
		return user_gender;
	}

	public void setUser_gender(String user_gender) {
		this.user_gender = user_gender;
	}

	public String getUser_gender_local() {
		return user_gender_local;
	}

	public void setUser_gender_local(String user_gender_local) {
		this.user_gender_local = user_gender_local;
	}

	public String getUser_facebook() {
		return user_facebook;
	}

	public void setUser_facebook(String user_facebook) {
		this.user_facebook = user_facebook;
	}

	public String getUser_twitter() {
		return user_twitter;
	}

	public void setUser_twitter(String user_twitter) {
		this.user_twitter = user_twitter;
	}

	public String getUser_instagram() {
		return user_instagram;
	}

	public void setUser_instagram(String user_instagram) {
		this.user_instagram = user_instagram;
	}

	public String getUser_foursquare() {
		return user_foursquare;
	}

	public void setUser_foursquare(String user_foursquare) {
		this.user_foursquare = user_foursquare;
	}

	public String getUser_google() {
		return user_google;
	}

	public void setUser_google(String user_google) {
		this.user_google = user_google;
	}

	public String getUser_tumblr_usr() {
		return user_tumblr_usr;
	}

	public void setUser_tumblr_usr(String user_tumblr_usr) {
		this.user_tumblr_usr = user_tumblr_usr;
	}

	public String getUser_hometown() {
		return user_hometown;
	}

	public void setUser_hometown(String user_hometown) {
		this.user_hometown = user_hometown;
	}

	public String getUser_dob() {
		return user_dob;
	}

	public void setUser_dob(String user_dob) {
		this.user_dob = user_dob;
	}

	public String getCurrent_user_rl_consumer() {
		return current_user_rl_consumer;
	}

	public void setCurrent_user_rl_consumer(String current_user_rl_consumer) {
		this.current_user_rl_consumer = current_user_rl_consumer;
	}

	public String getCurrent_user_rl_secret() {
		return current_user_rl_secret;
	}

	public void setCurrent_user_rl_secret(String current_user_rl_secret) {
		this.current_user_rl_secret = current_user_rl_secret;
	}

	public String getProfile_big() {
		return profile_big;
	}

	public void setProfile_big(String profile_big) {
		this.profile_big = profile_big;
	}

	public String getProfile_big_local() {
		return profile_big_local;
	}

	public void setProfile_big_local(String profile_big_local) {
		this.profile_big_local = profile_big_local;
	}

	public String getProfile_small() {
		return profile_small;
	}

	public void setProfile_small(String profile_small) {
		this.profile_small = profile_small;
	}

	public String getInstagram_token() {
		return instagram_token;
	}

	public void setInstagram_token(String instagram_token) {
		this.instagram_token = instagram_token;
	}

	public Long getInstagram_id() {
		return instagram_id;
	}

	public void setInstagram_id(Long instagram_id) {
		this.instagram_id = instagram_id;
	}

	public String getInstagram_name() {
		return instagram_name;
	}

	public void setInstagram_name(String instagram_name) {
		this.instagram_name = instagram_name;
	}

	public String getTwitter_token() {
		return twitter_token;
	}

	public void setTwitter_token(String twitter_token) {
		this.twitter_token = twitter_token;
	}

	public String getTwitter_token_secret() {
		return twitter_token_secret;
	}

	public void setTwitter_token_secret(String twitter_token_secret) {
		this.twitter_token_secret = twitter_token_secret;
	}

	public Long getTwitter_id() {
		return twitter_id;
	}

	public void setTwitter_id(Long twitter_id) {
		this.twitter_id = twitter_id;
	}

	public String getTwitter_name() {
		return twitter_name;
	}

	public void setTwitter_name(String twitter_name) {
		this.twitter_name = twitter_name;
	}

	// Besides the constructor, UserSession writes this only in markPhoneVerified and
	// updateFromServer.
	public Integer getPhone_verified() {
		return phone_verified;
	}

	public void setPhone_verified(Integer phone_verified) {
		this.phone_verified = phone_verified;
	}

	// UserSession.updateFromServer calls this only when the server reports more than zero views,
	// so a reported 0 keeps the old count.
	public void setTotalViews(long totalViews) {
		this.totalViews = totalViews;
	}

	public long getTotalViews() {
		return totalViews;
	}
}
