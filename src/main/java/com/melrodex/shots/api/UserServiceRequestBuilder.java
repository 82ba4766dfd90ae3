package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.TwitterAccount;

import org.androidannotations.a.a.e;

/**
 * A fluent builder for {@link UserService}.
 * 
 */
public final class UserServiceRequestBuilder
		extends e<UserServiceRequestBuilder> {

	/**
	 * Bound to UserService_ rather than UserService.
	 */
	public UserServiceRequestBuilder(Context context) {
		super(context, UserService_.class);
	}

	/**
	 * Every method returns this, so calls can be chained. The string keys are fixed text and do
	 * not follow the Java parameter names, so renaming a parameter leaves them unchanged.
	 */
	public UserServiceRequestBuilder blockUser(long userId, boolean shouldBlock) {
		d("blockUser");
		// In every method here, long ids go through b, while booleans, ints, strings and objects
		// go through a.
		this.b("userId", userId);
		this.a("shouldBlock", shouldBlock);
		return this;
	}

	/**
	 * The third value is keyed "confirmedNewPwd", not by its parameter name confirm.
	 */
	public UserServiceRequestBuilder changePassword(String currentPwd, String newPwd,
													String confirm) {
		d("changePassword");
		this.a("currentPwd", currentPwd);
		this.a("newPwd", newPwd);
		this.a("confirmedNewPwd", confirm);
		return this;
	}

	public UserServiceRequestBuilder login(String username, String password,
			TwitterAccount twitterAccount) {
		d("login");
		this.a("username", username);
		this.a("password", password);
		// The TwitterAccount object is passed as it is, next to the plain strings.
		this.a("twitterAccount", twitterAccount);
		return this;
	}

	public UserServiceRequestBuilder loadBuddy(long userId, boolean fromNotification,
											   int pushNumber, String action) {
		d("loadBuddy");
		this.b("userId", userId);
		this.a("fromNotification", fromNotification);
		this.a("pushNumber", pushNumber);
		this.a("action", action);
		return this;
	}

	public UserServiceRequestBuilder loadBuddyByName(String username) {
		d("loadBuddyByName");
		this.a("username", username);
		return this;
	}

	public UserServiceRequestBuilder loadBuddyBranch(long userId, boolean fromBranch, FlowEvent flowInfo) {
		d("loadBuddyBranch");
		this.b("userId", userId);
		this.a("fromBranch", fromBranch);
		this.a("flowInfo", flowInfo);
		return this;
	}

	public UserServiceRequestBuilder muteUser(long userId, boolean shouldMute) {
		d("muteUser");
		this.b("userId", userId);
		this.a("shouldMute", shouldMute);
		return this;
	}

	public UserServiceRequestBuilder requestFollowers(long userId, int cursor) {
		// The name given is "loadFollowers", not this method's name. requestFollowing likewise
		// gives "loadFollowing". Keep these strings when renaming the builder methods.
		d("loadFollowers");
		this.b("userId", userId);
		this.a("cursor", cursor);
		return this;
	}

	public UserServiceRequestBuilder requestFollowing(long userId, int cursor) {
		d("loadFollowing");
		this.b("userId", userId);
		this.a("cursor", cursor);
		return this;
	}

	/**
	 * The id is keyed "targetUid", unlike the "userId" key used by the other methods.
	 */
	public UserServiceRequestBuilder reportUser(long targetUid) {
		d("reportUser");
		this.b("targetUid", targetUid);
		return this;
	}

	/**
	 * These three requests attach no values; they carry only a name.
	 */
	public UserServiceRequestBuilder updateAvatar() {
		d("updateAvatar");
		return this;
	}

	public UserServiceRequestBuilder updatePhone() {
		d("updatePhone");
		return this;
	}

	public UserServiceRequestBuilder updateUserInfo() {
		d("updateUserInfo");
		return this;
	}

	public UserServiceRequestBuilder verifyEmail(String email) {
		d("verifyEmail");
		this.a("email", email);
		return this;
	}

	public UserServiceRequestBuilder verifyUsername(String username) {
		d("verifyUsername");
		this.a("username", username);
		return this;
	}

	public UserServiceRequestBuilder togglePrivacy(boolean enable) {
		d("togglePrivacy");
		this.a("enable", enable);
		return this;
	}
}
