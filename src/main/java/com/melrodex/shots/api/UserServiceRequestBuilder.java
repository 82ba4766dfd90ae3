/*
 * Builds the intent that starts the service for one operation. Each method sets an action name and
 * the extras that operation reads, then returns the builder for chaining. All calls write into the
 * one intent held by the base builder. A second operation on the same builder therefore replaces
 * the action but keeps any extras already added.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.model.TwitterAccount;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * A fluent builder for {@link UserService}.
 * 
 */
public final class UserServiceRequestBuilder
		extends ServiceIntentBuilder<UserServiceRequestBuilder> {

	public UserServiceRequestBuilder(Context context) {
		// The intent's target component is UserService_, the generated subclass, not UserService
		// itself.
		super(context, UserService_.class);
	}

	public UserServiceRequestBuilder setBlocked(long userId, boolean shouldBlock) {
		// The action string and extra keys here form the contract with the service, so renaming
		// any of them changes what the service receives.
		action("blockUser");
		extra("userId", userId);
		extra("shouldBlock", shouldBlock);
		return this;
	}

	public UserServiceRequestBuilder changePassword(String currentPwd, String newPwd,
													String confirm) {
		// All three strings are sent as given; nothing here compares the new password with its
		// confirmation.
		action("changePassword");
		extra("currentPwd", currentPwd);
		extra("newPwd", newPwd);
		extra("confirmedNewPwd", confirm);
		return this;
	}

	public UserServiceRequestBuilder login(String username, String password,
			TwitterAccount twitterAccount) {
		action("login");
		extra("username", username);
		extra("password", password);
		// The account travels as an intent extra, so its type must be one that Intent extras can
		// carry.
		extra("twitterAccount", twitterAccount);
		return this;
	}

	public UserServiceRequestBuilder loadUserWithOptions(long userId, boolean fromNotification,
											   int pushNumber, String action) {
		// The action parameter is stored as an extra named "action"; the intent action itself
		// stays "loadBuddy".
		action("loadBuddy");
		extra("userId", userId);
		extra("fromNotification", fromNotification);
		extra("pushNumber", pushNumber);
		extra("action", action);
		return this;
	}

	public UserServiceRequestBuilder loadUserByName2(String username) {
		action("loadBuddyByName");
		extra("username", username);
		return this;
	}

	public UserServiceRequestBuilder loadUserForFlow(long userId, boolean fromBranch, FlowEvent flowInfo) {
		action("loadBuddyBranch");
		extra("userId", userId);
		extra("fromBranch", fromBranch);
		// The flow event travels as an intent extra, so its type must be one that Intent extras
		// can carry.
		extra("flowInfo", flowInfo);
		return this;
	}

	public UserServiceRequestBuilder setMuted(long userId, boolean shouldMute) {
		action("muteUser");
		extra("userId", userId);
		extra("shouldMute", shouldMute);
		return this;
	}

	/**
	 * The followers and following requests use identical extras; only the action string tells them
	 * apart.
	 */
	public UserServiceRequestBuilder loadFollowers(long userId, int cursor) {
		action("loadFollowers");
		extra("userId", userId);
		extra("cursor", cursor);
		return this;
	}

	public UserServiceRequestBuilder loadFollowing(long userId, int cursor) {
		action("loadFollowing");
		extra("userId", userId);
		extra("cursor", cursor);
		return this;
	}

	/**
	 * The id goes under "targetUid", not the "userId" key that the other user operations use.
	 */
	public UserServiceRequestBuilder reportUser(long targetUid) {
		action("reportUser");
		extra("targetUid", targetUid);
		return this;
	}

	/**
	 * These three operations set only the action and add no extras of their own.
	 */
	public UserServiceRequestBuilder updateAvatar() {
		action("updateAvatar");
		return this;
	}

	public UserServiceRequestBuilder updatePhone() {
		action("updatePhone");
		return this;
	}

	public UserServiceRequestBuilder updateUserInfo() {
		action("updateUserInfo");
		return this;
	}

	public UserServiceRequestBuilder checkEmail(String email) {
		action("verifyEmail");
		extra("email", email);
		return this;
	}

	public UserServiceRequestBuilder checkUsername(String username) {
		action("verifyUsername");
		extra("username", username);
		return this;
	}

	/**
	 * The new state is stored as a boolean under "enable"; true and false use the same action.
	 */
	public UserServiceRequestBuilder setPrivate(boolean enable) {
		action("togglePrivacy");
		extra("enable", enable);
		return this;
	}
}
