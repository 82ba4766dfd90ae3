/*
 * Sends account and social-graph requests for the signed-in user and turns the server's answers
 * into local state and notifications. Each public method builds a RequestParams for one endpoint
 * path, turns it into a map with serviceClient.buildParams, and passes that map and a callback
 * object to the API interface. The package-level static onXxx methods take the service as their
 * first argument and apply an outcome to the cached UserSession, the buddy repository or the phone
 * preferences. They then report it as an EventBus event or as a LocalBroadcastManager intent whose
 * SUCCESS extra carries the result. localBroadcastManager is set in onCreate, so every path that
 * broadcasts through it needs onCreate to have run first.
 */
package com.melrodex.shots.api;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.Phonenumber;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.apiEvent.BuddyLoadFinishedEvent;
import com.melrodex.shots.apiEvent.BuddyUpdateEvent;
import com.melrodex.shots.apiEvent.LoadBuddyEvent;
import com.melrodex.shots.apiEvent.UserAPICallEvent;
import com.melrodex.shots.apiEvent.UserFollowingsAPIEvent;
import com.melrodex.shots.apiModels.ChangePasswordResponse;
import com.melrodex.shots.apiModels.Keys;
import com.melrodex.shots.apiModels.LoginResponse;
import com.melrodex.shots.apiModels.PageInfo;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UserLoadResponse;
import com.melrodex.shots.apiModels.UserUpdateResponse;
import com.melrodex.shots.apiModels.UsersListResponse;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.FollowRequestRepository;
import com.melrodex.shots.data.PhoneNumberPreferences;
import com.melrodex.shots.event.PrivacyChangedEvent;
import com.melrodex.shots.event.UploadStatusUpdatedEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.OAuthCredentials;
import com.melrodex.shots.model.InstagramAccount;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.model.User;
import com.melrodex.shots.model.UserSession;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.mime.TypedFile;

public class UserService extends ApiIntentService {
	
	/**
	 * Tag on BuddyUpdateEvent and UserFollowingsAPIEvent, and the name passed to the superclass
	 * constructor.
	 */
	public final static String TAG;
	/**
	 * Tag on the UserAPICallEvent posted after a password change, and the first argument of the
	 * call in handleLoginFailure.
	 */
	public final static String CLASS_NAME;
	
	public final static String ACTION_REPORT_USER_SUCCEEDED;
	static String ACTION_REPORT_USER_FAILED;
	private static String ACTION_RESET_PWD_FAILURE_UNKNOWN_REASON;
	public final static String ACTION_RESET_PWD_FAILURE_NO_NETWORK;
	/**
	 * Wraps BuddyDb rows into BuddyWrapper objects and stores follow relations. Its getBuddy
	 * lookup gates setMuted and setBlocked, which send nothing for an id it does not know.
	 */
	BuddyRepository buddyManager;
	/**
	 * Holds a phone number once /user/number/add or resend succeeds. It is cleared again once the
	 * code is verified.
	 */
	PhoneNumberPreferences phoneStore;
	/**
	 * Emptied with deleteAll after a privacy change succeeds.
	 */
	FollowRequestRepository feedCache;
	/**
	 * Set in onCreate. The broadcasts with a SUCCESS extra go through it, while the login
	 * broadcasts fetch their own instance with getInstance.
	 */
	LocalBroadcastManager localBroadcastManager;
	
	/**
	 * Each thin onXxxFailure entry forwards a failed call to the same failure handling that the
	 * matching onXxxResponse uses for a negative answer.
	 */
	static void onFollowersFailure(UserService service, long userId) {
		service.onFollowersLoadFailed(userId);
	}
	
	static void onLoadUserFailure(UserService service, long userId, String username) {
		service.notifyLoadFailed(userId, username);
	}
	
	/**
	 * Passing null means the message is empty, so this path always posts the unknown-reason
	 * action.
	 */
	static void onChangePasswordFailure(UserService service, ChangePasswordResponse response) {
		onChangePasswordFailed((ChangePasswordResponse) null);
	}
	
	/**
	 * Success needs both isSuccess and non-null keys. Either miss goes to onChangePasswordFailed
	 * with the response, so a msg of "Incorrect Password" yields
	 * RESET_CREDENTIALS_FAILED_DUE_PASSWORD.
	 */
	static void onChangePasswordResponse(UserService service, ChangePasswordResponse response, String newPassword) {
		if (response.isSuccess()) {
			java.util.List<String> list = new ArrayList<String>();
			UserAPICallEvent userAPICallEvent = new UserAPICallEvent();
			userAPICallEvent.setTag(CLASS_NAME);
			Keys keys = response.keys;
			if (keys != null) {
				// The new consumer key and secret are stored on the cached session before the
				// login request is built.
				OAuthCredentials credentials = new OAuthCredentials(keys.rl_consumer, keys.rl_secret);
				UserSession usersession = service.appData.getCachedUser();
				usersession.setCredentials(credentials);
				// log in again with the new password to pick up the new keys
				RequestParams requestparams = new RequestParams("/user/login");
				requestparams.addParam("username", usersession.getUsername());
				requestparams.addParam("password", newPassword);
				java.util.Map<String, String> map = service.serviceClient.buildParams(requestparams, null);
				service.serviceClient.getApiInterface().loginUser(map, new AuthCallback(service));
				// The success event is posted as soon as the login call is handed off, without
				// waiting for its result.
				userAPICallEvent.setSuccess(true);
				// Listeners get both SAVED and RESET_CREDENTIALS in one event.
				list.add("com.melrodex.shots.model.User.SAVED");
				list.add("com.melrodex.shots.model.User.RESET_CREDENTIALS");
				userAPICallEvent.setActions(list);
				userAPICallEvent.setActions(list);
				EventBus.getDefault().post(userAPICallEvent);
			} else {
				onChangePasswordFailed(response);
			}
		} else {
			onChangePasswordFailed(response);
		}
	}
	
	/**
	 * Saves the session without the LOGIN broadcast that onLoginResponse sends. saveLoggedInUser
	 * checks isSuccess itself.
	 */
	static void onReloginResponse(UserService service, LoginResponse response) {
		service.saveLoggedInUser(response);
	}
	
	/**
	 * On failure the server response is passed on, so its error_desc becomes the broadcast
	 * message.
	 */
	static void onLoginResponse(UserService service, LoginResponse response, TwitterAccount twitterAccount, String message) {
		if (response.isSuccess()) {
			service.saveLoggedInUser(response);
			// The user is saved before the LOGIN broadcast goes out, so receivers run after the
			// save has been attempted.
			Intent intent = new Intent("com.melrodex.shots.model.User.LOGIN");
			intent.putExtra("com.melrodex.shots.model.User.EXTRA_RESULT", response.toString());
			LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(intent);
		} else {
			service.onLoginFailed(response, twitterAccount, null);
		}
	}
	
	/**
	 * A failure shares notifyPhoneUpdateFailed with the logged-out or offline case in updatePhone,
	 * so receivers see the same UPDATE_PHONE false either way.
	 */
	static void onPhoneUpdateResponse(UserService service, ShotsServerResponse response) {
		if (response.isSuccess()) {
			service.localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.UPDATE_PHONE")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", true));
		} else {
			service.notifyPhoneUpdateFailed();
		}
	}
	
	/**
	 * The number is kept in phoneStore only on success. VALIDATE_PHONE is broadcast in both cases,
	 * and updatePhone runs in both branches, pushing the session's current phone, not phoneNumber.
	 */
	static void onPhoneNumberResponse(UserService service, ShotsServerResponse response, Phonenumber.PhoneNumber phoneNumber) {
		if (response.isSuccess()) {
			service.phoneStore.savePhoneNumber(phoneNumber);
			service.localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.VALIDATE_PHONE")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", true));
		} else {
			service.localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.VALIDATE_PHONE")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", false));
		}
		service.updatePhone();
	}
	
	/**
	 * Success persists the buddy through saveMuteState and posts UPDATE_FINISHED. A failure goes
	 * to onBlockFailed (saveHideState and UPDATE_FAILED), so both outcomes post a BuddyUpdateEvent
	 * tagged TAG.
	 */
	static void onBlockResponse(UserService service, ShotsServerResponse response, BuddyWrapper buddy) {
		if (response.isSuccess()) {
			buddy.saveMuteState();
			BuddyUpdateEvent buddyUpdateEvent = new BuddyUpdateEvent(buddy, new String[] { "com.melrodex.shots.model.Buddy.UPDATE_FINISHED" } );
			buddyUpdateEvent.setTag(TAG);
			EventBus.getDefault().post(buddyUpdateEvent);
		} else {
			onBlockFailed(buddy);
		}
	}
	
	/**
	 * The server's msg, error_code and error_desc are passed through, so a USERNAME_EXISTS message
	 * reaches the special case in onProfileUpdateFailed.
	 */
	static void onProfileUpdateResponse(UserService service, ShotsServerResponse response, UserSession usersession) {
		if (response.isSuccess()) {
			usersession.applyLocalEdits(true);
		} else {
			service.onProfileUpdateFailed(usersession, response.msg, response.error_code, response.error_desc);
		}
	}
	
	/**
	 * Order on success: commit the pending privacy, clear feedCache, then post the requested
	 * isPrivate value with the user id.
	 */
	static void onPrivacyResponse(UserService service, ShotsServerResponse response, UserSession usersession, boolean isPrivate) {
		if (response.isSuccess()) {
			usersession.commitPrivacy();
			service.feedCache.deleteAll();
			EventBus.getDefault().post(new PrivacyChangedEvent(usersession.getUserId(), isPrivate));
		} else {
			service.onPrivacyUpdateFailed(usersession);
		}
	}
	
	/**
	 * setPhone must come before updatePhone, because updatePhone reads the phone back from the
	 * session. phoneStore is cleared only after that, and the VALIDATE_CODE true broadcast goes
	 * last.
	 */
	static void onVerifyCodeResponse(UserService service, ShotsServerResponse response, String countryCode, String phoneNumber) {
		if (response.isSuccess()) {
			UserSession usersession = service.appData.getCachedUser();
			usersession.markPhoneVerified();
			usersession.setPhoneCountryCode(countryCode);
			usersession.setPhone(phoneNumber);
			service.updatePhone();
			service.phoneStore.clearPhoneNumber();
			service.localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.VALIDATE_CODE")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", true));
		} else {
			service.notifyCodeValidationFailed();
		}
	}
	
	/**
	 * The loaded buddy is wrapped (stored) first. Outcomes then follow a fixed precedence:
	 * postLoadEvent wins over notify, and notify wins over posting a BuddyLoadFinishedEvent. In that
	 * last branch the id is preferred over the name, matching how loadUser() built the request. When
	 * neither is valid, no event is posted.
	 */
	static void onUserLoadResponse(UserService service, UserLoadResponse response, long userId, String username, boolean notify, int requestCode, String requestTag, boolean postLoadEvent, FlowEvent flowEvent) {
		if (response.isSuccess()) {
			BuddyDb buddyDb = response.userinfo.getBuddyDb();
			// The wrapper is used only by the BuddyLoadFinishedEvent branch. The other two
			// branches carry only userId.
			BuddyWrapper buddy = service.buddyManager.wrapBuddy(buddyDb, true, false);
			if (postLoadEvent) {
				LoadBuddyEvent loadBuddyEvent = new LoadBuddyEvent(true, userId, flowEvent);
				EventBus.getDefault().post(loadBuddyEvent);
			} else if (notify) {
				// Passes userId as given, which is 0 when the load was by name.
				BuddyWrapper.broadcastLoadFromNotification(userId, service.getApplicationContext(), requestCode, requestTag);
			} else {
				if (isValidId(userId)) {
					EventBus.getDefault().post(new BuddyLoadFinishedEvent(buddy, true, "com.melrodex.shots.model.Buddy.LOAD_BY_ID_FINISHED"));
				} else if (isValidName(username)) {
					EventBus.getDefault().post(new BuddyLoadFinishedEvent(buddy, true, "com.melrodex.shots.model.Buddy.LOAD_BY_NAME_FINISHED"));
				}
			}
		} else {
			String msg = response.msg;
			// This exact substring, matched case-sensitively, routes a missing name to
			// postBuddyNameEvent instead of notifyLoadFailed.
			if (msg != null && msg.contains("User does not exist for username")) {
				BuddyWrapper.postBuddyNameEvent(username);
			} else {
				service.notifyLoadFailed(userId, username);
			}
		}
	}
	
	static void onAvatarUploadResponse(UserService service, UserUpdateResponse response) {
		UserSession usersession = service.appData.getCachedUser();
		// The local path is read before checking the outcome, so the SUCCESS and FAILURE events
		// both carry it as their url.
		String path = usersession.getBigProfileLocal();
		if (response.isSuccess() && usersession != null) {
			// Stores the server's big and small photo URLs on the session.
			usersession.updateAvatar(response.profile_photo_big, response.profile_photo_small, true);
			postUploadStatus("com.melrodex.shots.photo.upload.SUCCESS", path);
		} else {
			postUploadStatus("com.melrodex.shots.photo.upload.FAILURE", path);
		}
	}
	
	/**
	 * Each follower is wrapped with (false, false). On the first page the stored relations for
	 * userId are replaced through replaceFollowing, and later pages are added through
	 * saveFollowRelations. A first page that arrives after later ones therefore replaces what they
	 * saved.
	 */
	static void onFollowersResponse(UserService service, UsersListResponse response, long userId, PageInfo pageInfo, boolean firstPage) {
		if (response.isSuccess()) {
			ArrayList<BuddyWrapper> buddies = new ArrayList<BuddyWrapper>();
			for (BuddyDb buddyDb : response.getBuddyFollowers()) {
				buddies.add(service.buddyManager.wrapBuddy(buddyDb, false, false));
			}
			if (firstPage) {
				service.buddyManager.replaceFollowing(userId, response.getFollowersDbs(userId));
			} else {
				service.buddyManager.saveFollowRelations(response.getFollowersDbs(userId));
			}
			// Reports on two channels: a broadcast carrying the pageInfo cursor, and an EventBus
			// event.
			BuddyWrapper.broadcastFollowersFinished(service.getApplicationContext(), userId, pageInfo.cursor, -1);
			postFollowersResult(true, userId, pageInfo.cursor, -1, buddies);
		} else {
			service.onFollowersLoadFailed(userId);
		}
	}
	
	static void onBlockFailure(UserService service, BuddyWrapper buddy) {
		onBlockFailed(buddy);
	}
	
	static void onPrivacyFailure(UserService service, UserSession usersession) {
		service.onPrivacyUpdateFailed(usersession);
	}
	
	/**
	 * Only the code is passed on. The null message becomes "Server Error" in
	 * onProfileUpdateFailed, so a code of "42" is broadcast as CODE 42 with that message.
	 */
	static void onProfileUpdateFailure(UserService service, UserSession usersession, String message, String code, String description) {
		service.onProfileUpdateFailed(usersession, null, code, null);
	}
	
	static void onUsernameCheckFailure(UserService service, String username) {
		// The name is echoed in USERNAME so a receiver can match the answer to the name it asked
		// about.
		service.localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.VALIDATE_USERNAME")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", false).putExtra("com.melrodex.shots.api.UserService.USERNAME", username));
	}
	
	/**
	 * The status string becomes the title of the upload event.
	 */
	static void onAvatarUploadFailure(UserService service, String status, String path) {
		postUploadStatus(status, path);
	}
	
	static void onPhoneNumberFailure(UserService service) {
		service.localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.VALIDATE_PHONE")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", false));
	}
	
	static void onFollowingFailure(UserService service, long userId) {
		service.onFollowingLoadFailed(userId);
	}
	
	static void onLoginFailure(UserService service, LoginResponse response, TwitterAccount twitterAccount, String message) {
		// With no response, EXTRA_RESULT is "" and MESSAGE takes the given message, or "" if it is
		// null.
		service.onLoginFailed(null, twitterAccount, message);
	}
	
	/**
	 * Mirrors onBlockResponse, using saveNotifyState on success and saveRestrictState in
	 * onMuteFailed.
	 */
	static void onMuteResponse(UserService service, ShotsServerResponse response, BuddyWrapper buddy) {
		if (response.isSuccess()) {
			buddy.saveNotifyState();
			BuddyUpdateEvent buddyUpdateEvent = new BuddyUpdateEvent(buddy, new String[] { "com.melrodex.shots.model.Buddy.UPDATE_FINISHED" } );
			buddyUpdateEvent.setTag(TAG);
			EventBus.getDefault().post(buddyUpdateEvent);
		} else {
			onMuteFailed(buddy);
		}
	}
	
	/**
	 * On the first page replaceFollowers replaces the stored relations for userId. Later pages are
	 * saved with saveFollowRelations.
	 */
	static void onFollowingResponse(UserService service, UsersListResponse response, long userId, PageInfo pageInfo, boolean firstPage) {
		if (response.isSuccess()) {
			ArrayList<BuddyWrapper> buddies = new ArrayList<BuddyWrapper>();
			for (BuddyDb buddyDb : response.getBuddyFollowing()) {
				buddies.add(service.buddyManager.wrapBuddy(buddyDb, false, false));
			}
			if (firstPage) {
				service.buddyManager.replaceFollowers(userId, response.getFollowingDbs(userId));
			} else {
				service.buddyManager.saveFollowRelations(response.getFollowingDbs(userId));
			}
			BuddyWrapper.broadcastFollowingFinished(service.getApplicationContext(), userId, pageInfo.cursor, -1);
			postFollowingResult(true, userId, pageInfo.cursor, -1, buddies);
		} else {
			service.onFollowingLoadFailed(userId);
		}
	}
	
	static void onMuteFailure(UserService service, BuddyWrapper buddy) {
		onMuteFailed(buddy);
	}
	
	static void onEmailCheckFailure(UserService service, String email) {
		// The email is echoed in EMAIL so a receiver can match the answer to the address it
		// checked.
		service.localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.VALIDATE_EMAIL")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", false).putExtra("com.melrodex.shots.api.UserService.EMAIL", email));
	}
	
	static void onResendCodeFailure(UserService service) {
		service.localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.RESEND_CODE")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", false));
	}
	
	static void onReportFailure(UserService service) {
		// Uses the action built in the static block, not a literal.
		service.localBroadcastManager.sendBroadcast((new Intent(ACTION_REPORT_USER_FAILED)).putExtra("com.melrodex.shots.api.UserService.SUCCESS", false));
	}
	
	/**
	 * Loads by id only. The null name leaves the id as the sole target.
	 */
	public final void loadUser(long buddy_id) {
		loadUser(buddy_id, null);
	}

	/**
	 * notify true makes a successful load end in broadcastLoadFromNotification with requestCode
	 * and requestTag.
	 */
	public final void loadUser(long buddy_id, boolean notify, int requestCode, String requestTag) {
		loadUser(buddy_id, null, notify, requestCode, requestTag, false, null);
	}
	
	/**
	 * flowEvent goes both into buildParams and into the callback, which hands it to
	 * LoadBuddyEvent.
	 */
	public final void loadUser(long buddy_id, boolean postLoadEvent, FlowEvent flowEvent) {
		loadUser(buddy_id, null, false, 0, null, postLoadEvent, flowEvent);
	}
	
	public final void loadUserByName(String username) {
		// An id of 0 fails isValidId, so the request goes out with request_username.
		loadUser(0l, username);
	}
	private void loadUser(long buddy_id, String username) {
		loadUser(buddy_id, username, false, 0, null, false, null);
	}
	/**
	 * The id wins when both are valid. When neither is valid, the request is sent with neither
	 * target parameter.
	 */
	private void loadUser(long userId, String username, boolean notify, int requestCode, String requestTag, boolean postLoadEvent, FlowEvent flowEvent) {
		RequestParams requestparams = new RequestParams("/user/load");
		if (isValidId(userId))
			requestparams.addParamValue("request_user_id", userId);
		else if (isValidName(username))
			requestparams.addParam("request_username", username);
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, flowEvent);
		// The callback keeps every argument so that onUserLoadResponse can pick among its
		// outcomes.
		serviceClient.getApiInterface().loadUserByName(map, new UserLoadCallback(this, userId, username, notify, requestCode, requestTag, postLoadEvent, flowEvent));
	}
	
	/**
	 * Uses the same id-before-name order as the request. For example, id 0 with an empty name
	 * reports nothing.
	 */
	private void notifyLoadFailed(long userId, String username) {
		if (isValidId(userId)) {
			BuddyWrapper.broadcastUpdateFailed(userId, getApplicationContext());
		} else if (isValidName(username)) {
			BuddyWrapper.postLoadByNameFinished(username);
		}
	}
	
	/**
	 * The failure goes out on both channels, with -1 placeholders and no list.
	 */
	private void onFollowersLoadFailed(long userId) {
		BuddyWrapper.broadcastFollowersFailed(getApplicationContext(), userId);
		postFollowersResult(false, userId, -1, -1, null);
	}
	
	private void onFollowingLoadFailed(long userId) {
		BuddyWrapper.broadcastFollowingFailed(getApplicationContext(), userId);
		postFollowingResult(false, userId, -1, -1, null);
	}
	/**
	 * The same action string is set both as a one-element action list and as the single action.
	 */
	static void postFollowersResult(boolean success, long myId, int flagresult, int currentpage, java.util.List<BuddyWrapper> list) {
		UserFollowingsAPIEvent userfollowingsapievent = new UserFollowingsAPIEvent();
		userfollowingsapievent.setTag(TAG);
		userfollowingsapievent.setSuccess(success);
		java.util.List<String> list1 = new ArrayList<String>();
		if (success)
			list1.add("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWERS_FINISHED");
		else
			list1.add("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWERS_FAILED");
		userfollowingsapievent.setActions(list1);
		userfollowingsapievent.setAction(success ? "com.melrodex.shots.model.Buddy.UPDATE_FOLLOWERS_FINISHED" : "com.melrodex.shots.model.Buddy.UPDATE_FOLLOWERS_FAILED");
		EventBus.getDefault().post(userfollowingsapievent);
	}

	static void postFollowingResult(boolean success, long myId, int funresult, int paramawesomeNumber, java.util.List<BuddyWrapper> list) {
		UserFollowingsAPIEvent userfollowingsapievent = new UserFollowingsAPIEvent();
		userfollowingsapievent.setTag(TAG);
		userfollowingsapievent.setSuccess(success);
		java.util.List<String> list1 = new ArrayList<String>();
		if (success)
			list1.add("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWING_FINISHED");
		else
			list1.add("com.melrodex.shots.model.Buddy.UPDATE_FOLLOWING_FAILED");
		userfollowingsapievent.setActions(list1);
		userfollowingsapievent.setAction(success ? "com.melrodex.shots.model.Buddy.UPDATE_FOLLOWING_FINISHED" : "com.melrodex.shots.model.Buddy.UPDATE_FOLLOWING_FAILED");
		EventBus.getDefault().post(userfollowingsapievent);
	}
	
	/**
	 * Persists the buddy with saveHideState before UPDATE_FAILED is posted.
	 */
	private static void onBlockFailed(BuddyWrapper buddy) {
		buddy.saveHideState();
		BuddyUpdateEvent buddyUpdateEvent = new BuddyUpdateEvent(buddy, new String[] { "com.melrodex.shots.model.Buddy.UPDATE_FAILED" } );
		buddyUpdateEvent.setTag(TAG);
		EventBus.getDefault().post(buddyUpdateEvent);
	}
	/**
	 * mute true calls /user/mute through FlowInfoCallback, and false calls /user/unmute through
	 * FlowInfoRetryCallback. Both send the id as friend_id.
	 */
	public final void setMuted(long userId, boolean mute) {
		BuddyWrapper buddy = buddyManager.getBuddy(userId);
		if (buddy != null)
		{
			String path = !mute ? "/user/unmute" : "/user/mute";
			RequestParams requestparams = new RequestParams(path);
			requestparams.addParamValue("friend_id", userId);
			java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
			if (mute) {
				serviceClient.getApiInterface().muteUser(map, new FlowInfoCallback(this, buddy));
			} else {
				serviceClient.getApiInterface().unmuteUser(map, new FlowInfoRetryCallback(this, buddy));
			}
		}
	}
	
	private static void onMuteFailed(BuddyWrapper buddy) {
		buddy.saveRestrictState();
		BuddyUpdateEvent buddyUpdateEvent = new BuddyUpdateEvent(buddy, new String[] { "com.melrodex.shots.model.Buddy.UPDATE_FAILED" } );
		buddyUpdateEvent.setTag(TAG);
		EventBus.getDefault().post(buddyUpdateEvent);
	}
	
	/**
	 * Does nothing, with no broadcast, when offline or when the session has no local edits.
	 * Otherwise it sends up to eight changed fields to /user/update.
	 */
	public final void updateProfile() {
		UserSession usersession = appData.getCachedUser();
		if (isNetworkAvailable() && usersession.hasLocalEdits()) {
			RequestParams requestparams = new RequestParams("/user/update");
			requestparams.addParamIfNotNull("fname", usersession.getChangedFirstName());
			requestparams.addParamIfNotNull("lname", usersession.getChangedLastName());
			requestparams.addParamIfNotNull("username", usersession.getChangedUsername());
			requestparams.addParamIfNotNull("bio", usersession.getChangedBio());
			requestparams.addParamIfNotNull("website", usersession.getChangedWebsite());
			requestparams.addParamIfNotNull("phone", usersession.getChangedPhone());
			requestparams.addParamIfNotNull("email", usersession.getChangedEmail());
			requestparams.addParamIfNotNull("gender", usersession.getChangedGender());
			java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
			serviceClient.getApiInterface().updateUser(map, new ProfileSaveCallback(this, usersession));
		}
	}
	
	/**
	 * Local edits are dropped on every failure. Only USERNAME_EXISTS also triggers
	 * notifyProfileSaveFailed. An empty message becomes "Server Error", and a code of "abc" is
	 * broadcast as 0.
	 */
	private void onProfileUpdateFailed(UserSession usersession, String message, String code, String description) {
		if (TextUtils.isEmpty(message))
			message = "Server Error";
		usersession.discardLocalEdits();
		if (message.equals("USERNAME_EXISTS"))
			usersession.notifyProfileSaveFailed();
		localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.UPDATE_USER_INFO_FAILED")).putExtra("com.melrodex.shots.api.UserService.MESSAGE", message).putExtra("com.melrodex.shots.api.UserService.CODE", parseErrorCode(code)).putExtra("com.melrodex.shots.api.UserService.DESCRIPTION", description));
	}

	/**
	 * Sends nothing when the session has no local big-profile path. Otherwise the file goes as a
	 * TypedFile, and the same path is also sent as the picture parameter.
	 */
	public final void uploadAvatar() {
		String path = appData.getCachedUser().getBigProfileLocal();
		if (path != null) {
			RequestParams requestparams = new RequestParams("/user/update");
			requestparams.addParam("picture", path);
			java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
			TypedFile typedfile = createTypedFile(path);
			serviceClient.getApiInterface().updateUserAvatar(typedfile, map, new PhotoUploadCallback2(this, path));
		}
	}
	
	private static void postUploadStatus(String status, String url) {
		UploadStatusUpdatedEvent uploadStatusUpdatedEvent = new UploadStatusUpdatedEvent();
		uploadStatusUpdatedEvent.setUrl(url);
		uploadStatusUpdatedEvent.setTitle(status);
		EventBus.getDefault().post(uploadStatusUpdatedEvent);
	}
	/**
	 * A logged-out or offline session gets the error broadcast at once. Otherwise the chosen path
	 * decides which API method and callback are used.
	 */
	public final void setPrivate(boolean isPrivate) {
		UserSession usersession = appData.getCachedUser();
		if (usersession.isLoggedIn() && isNetworkAvailable()) {
			String path = "/user/privacy2/add";
			if (!isPrivate)
				path = "/user/privacy2/remove";
			RequestParams requestparams = new RequestParams(path);
			java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
			if (path.equals("/user/privacy2/add")) {
				serviceClient.getApiInterface().makeUserPrivate(map, new ShotRefreshCallback(this, usersession, isPrivate));
			} else if (path.equals("/user/privacy2/remove")) {
				serviceClient.getApiInterface().makeUserPublic(map, new ShotFailureCallback(this, usersession, isPrivate));
			}
		} else
			notifyError();
	}
	
	/**
	 * Tells the screens that a change of the signed-in user did not reach the server.
	 */
	private void notifyError() {
		localBroadcastManager.sendBroadcast(new Intent("com.melrodex.shots.api.UserService.UPDATE_USER_INFO_FAILED").putExtra("com.melrodex.shots.api.UserService.MESSAGE", "Server Error"));
	}
	
	/**
	 * The error is broadcast before the pending privacy value is discarded.
	 */
	private void onPrivacyUpdateFailed(UserSession usersession) {
		notifyError();
		usersession.discardPrivacy();
	}
	
	/**
	 * All three values go to the server as given. newPassword is also kept in the callback for the
	 * re-login after success.
	 */
	public final void changePassword(String oldPassword, String newPassword, String confirmPassword) {
		RequestParams requestparams = new RequestParams("/user/pw");
		requestparams.addParam("oldpw", oldPassword);
		requestparams.addParam("newpw", newPassword);
		requestparams.addParam("confpw", confirmPassword);
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().changeUserPassword(map, new ChangePasswordCallback(this, newPassword));
	}
	
	/**
	 * Example: a null response or an empty msg gives the unknown-reason action. Only an exact
	 * "Incorrect Password" gives RESET_CREDENTIALS_FAILED_DUE_PASSWORD, and any other text gives
	 * the unknown reason.
	 */
	private static void onChangePasswordFailed(ChangePasswordResponse changePasswordResponse) {
		java.util.List<String> list = new ArrayList<String>();
		UserAPICallEvent userAPICallEvent = new UserAPICallEvent();
		userAPICallEvent.setTag(CLASS_NAME);
		userAPICallEvent.setSuccess(false);
		String msg = "";
		if (changePasswordResponse != null)
			msg = changePasswordResponse.msg;
		if (!TextUtils.isEmpty(msg)) {
			if (msg.equals("Incorrect Password"))
				list.add("com.melrodex.shots.model.User.RESET_CREDENTIALS_FAILED_DUE_PASSWORD");
			else
				list.add(ACTION_RESET_PWD_FAILURE_UNKNOWN_REASON);
		} else {
			list.add(ACTION_RESET_PWD_FAILURE_UNKNOWN_REASON);
		}
		userAPICallEvent.setActions(list);
		EventBus.getDefault().post(userAPICallEvent);
	}

	/**
	 * A non-empty username and password take precedence. Otherwise the Twitter token, secret and
	 * id are used. With neither, the method returns without a request or broadcast.
	 */
	public final void login(String username, String password, TwitterAccount twitteraccount) {
		RequestParams requestparams = new RequestParams("/user/login");
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			requestparams.addParam("username", username);
			requestparams.addParam("password", password);
		} else {
			if (twitteraccount == null)
				return;
			requestparams.addParam("platform", "twitter");
			requestparams.addParam("tok", twitteraccount.token);
			requestparams.addParam("tok_secret", twitteraccount.secret);
			requestparams.addParamValue("twid", twitteraccount.id);
		}
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().loginUser(map, new LoginCallback(this, twitteraccount));
	}

	/**
	 * EXTRA_RESULT carries only the server's error_desc, while MESSAGE falls back to
	 * fallbackMessage when that is empty. The Twitter account rides along as the account extra.
	 */
	private void onLoginFailed(LoginResponse loginResponse, TwitterAccount twitteraccount, String fallbackMessage) {
		Intent intent = new Intent("com.melrodex.shots.model.User.LOGIN_FAILED");
		String message = "";
		if (loginResponse != null)
			message = loginResponse.error_desc;
		intent.putExtra("com.melrodex.shots.model.User.EXTRA_RESULT", message);
		intent.putExtra("account", twitteraccount);
		if (TextUtils.isEmpty(message))
			message = fallbackMessage != null ? fallbackMessage : "";
		intent.putExtra("com.melrodex.shots.api.UserService.MESSAGE", message);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
		handleLoginFailure();
	}
	
	/**
	 * Sends the session's stored phone through GenericResponseCallback. When logged out or offline
	 * it broadcasts UPDATE_PHONE false instead.
	 */
	public final void updatePhone() {
		UserSession usersession = appData.getCachedUser();
		if (usersession.isLoggedIn() && isNetworkAvailable()) {
			RequestParams requestparams = new RequestParams("/user/update");
			requestparams.addParamIfNotNull("phone", usersession.getPhone());
			java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
			serviceClient.getApiInterface().updateUser(map, new GenericResponseCallback(this));
		} else
			notifyPhoneUpdateFailed();
	}
	
	final void notifyPhoneUpdateFailed() {
		localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.UPDATE_PHONE")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", false));
	}
	
	/**
	 * A login that gave no saved user is logged; the stored session stays as it was.
	 */
	final void handleLoginFailure() {
		android.support.v4.d.a_2.a(CLASS_NAME, "login failed", "login");
	}
	
	/**
	 * Linked accounts are checked before saving. When the Instagram token lookup returns no
	 * account, the three Instagram fields are cleared. When getScreenName returns null, the four
	 * Twitter fields are cleared. switchUser runs before saveUser. An unsuccessful response, or an
	 * ApiException from any step in the try, ends in handleLoginFailure.
	 */
	private void saveLoggedInUser(LoginResponse loginResponse) {
		if (loginResponse.isSuccess()) {
			try {
				User user = loginResponse.getCurrentUserDbFromApiModel();
				if (user != null) {
					String instagramToken = user.getInstagram_token();
					if (instagramToken != null) {
						InstagramAccount instagramAccount = android.support.v4.d.a_2.b(instagramToken);
						if (instagramAccount == null) {
							user.setInstagram_token(null);
							user.setInstagram_name(null);
							user.setInstagram_id(null);
						} else {
							user.setInstagram_name(instagramAccount.name);
							user.setInstagram_id(instagramAccount.id);
						}
					}
					
					String twitterToken = user.getTwitter_token();
					String twitterTokenSecret = user.getTwitter_token_secret();
					if (twitterToken != null && twitterTokenSecret != null) {
						String screenName = TwitterHelper.getScreenName(twitterToken, twitterTokenSecret);
						if (screenName == null) {
							user.setTwitter_token(null);
							user.setTwitter_token_secret(null);
							user.setTwitter_id(null);
							user.setTwitter_name(null);
						} else {
							user.setTwitter_name(screenName);
						}
					}
				}
				appData.switchUser(user.getUsername());
				appData.saveUser(user);
				return;
			} catch (ApiException apiException) {
				;
			}
		}
		handleLoginFailure();
	}
	
	/**
	 * resend true uses /user/number/resend with PhoneUpdateCallback, and false uses
	 * /user/number/add with PhoneUpdateFailureCallback. The national number and country code are
	 * sent separately, and callInstead adds callmeinstead=1.
	 */
	public final void addPhoneNumber(Phonenumber.PhoneNumber phonenumber, boolean callInstead, String countryCode, boolean resend) {
		String path;
		if (resend)
			path = "/user/number/resend";
		else
			path = "/user/number/add";
		RequestParams requestparams = new RequestParams(path);
		requestparams.addParam("country_code", countryCode);
		requestparams.addParamValue("number", phonenumber.getNationalNumber());
		if (callInstead)
			requestparams.addParam("callmeinstead", "1");
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		if (path.equals("/user/number/resend")) {
			serviceClient.getApiInterface().resendUserVerification(map, new PhoneUpdateCallback(this, phonenumber));
		} else if (path.equals("/user/number/add")) {
			serviceClient.getApiInterface().addUserNumber(map, new PhoneUpdateFailureCallback(this, phonenumber));
		}
	}
	
	/**
	 * Sends no fields of its own beyond what buildParams adds.
	 */
	public final void resendVerificationCode() {
		RequestParams requestparams = new RequestParams("/user/number/resend");
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().resendUserVerification(map, new ResendCodeCallback(this));
	}
	
	/**
	 * Only the code is sent. phoneNumber and countryCode stay in the callback and are written to
	 * the session after a successful verify.
	 */
	public final void verifyPhoneNumber(String code, String phoneNumber, String countryCode) {
		RequestParams requestparams = new RequestParams("/user/number/verify");
		requestparams.addParam("verify", code);
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().verifyUserNumber(map, new TokenCallback(this, countryCode, phoneNumber));
	}
	
	final void notifyCodeValidationFailed() {
		localBroadcastManager.sendBroadcast((new Intent("com.melrodex.shots.api.UserService.VALIDATE_CODE")).putExtra("com.melrodex.shots.api.UserService.SUCCESS", false));
	}
	
	/**
	 * checkUsername and checkEmail share /user/check and differ only in the field they send.
	 */
	public final void checkUsername(String username) {
		RequestParams requestparams = new RequestParams("/user/check");
		requestparams.addParam("username", username);
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().verifyUser(map, new ValidateUsernameCallback(this, username));
	}
	
	public final void checkEmail(String email) {
		RequestParams requestparams = new RequestParams("/user/check");
		requestparams.addParam("email", email);
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().verifyUser(map, new ValidateEmailCallback(this, email));
	}
	
	/**
	 * The target goes as reported_user_id. A failure is broadcast with ACTION_REPORT_USER_FAILED.
	 */
	public final void reportUser(long userId) {
		RequestParams requestparams = new RequestParams("/user/report");
		requestparams.addParamValue("reported_user_id", userId);
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().reportUser(map, new PrivacyToggleCallback(this));
	}
	
	// Returns 0 when the code is missing or not a number.
	private static int parseErrorCode(String code) {
		int result = 0;
		// A null code becomes "", so parseInt throws and the result stays 0. parseInt does not
		// trim, so " 17" also gives 0, while "17" gives 17.
		if (code == null)
			code = "";
		try {
			result = Integer.parseInt(code);
		} catch(Exception exception) {
			;
		}
		return result;
	}
	
	protected UserService() {
		// TAG is already set here, because the static block runs when the class is initialised,
		// before any instance is built.
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Broadcasts that use localBroadcastManager need this to have run first.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
	}
	
	private static boolean isValidId(long userId) {
		// Only positive ids count, so the 0 from loadUserByName falls through to the name.
		return userId > 0;
	}
	
	static boolean isValidName(String username) {
		return !TextUtils.isEmpty(username);
	}
	
	/**
	 * A cursor of -1 marks the first page. It sends no cursor, and its response replaces the
	 * stored relations instead of adding to them.
	 */
	public final void loadFollowers(long userId, int cursor) {
		RequestParams requestparams = new RequestParams("/user/followers");
		requestparams.addParamValue("request_user_id", userId);
		boolean firstPage = cursor == -1;
		if (!firstPage)
			requestparams.addParamValue("cursor", cursor);
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().getFollowers(map, new UsersPageCallback(this, userId, firstPage));
	}
	
	/**
	 * Same paging rule as loadFollowers: -1 means first page, with no cursor sent.
	 */
	public final void loadFollowing(long userId, int cursor) {
		RequestParams requestparams = new RequestParams("/user/following");
		requestparams.addParamValue("request_user_id", userId);
		boolean firstPage = cursor == -1;
		if (!firstPage)
			requestparams.addParamValue("cursor", cursor);
		java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
		serviceClient.getApiInterface().getFollowing(map, new FollowingPageCallback(this, userId, firstPage));
	}
	
	/**
	 * block true calls /user/block2/add and false calls /user/block2/remove, with the id as
	 * block_id. A buddy unknown to buddyManager sends nothing.
	 */
	public final void setBlocked(long userId, boolean block) {
		BuddyWrapper buddy = buddyManager.getBuddy(userId);
		if (buddy != null)
		{
			String path = !block ? "/user/block2/remove" : "/user/block2/add";
			RequestParams requestparams = new RequestParams(path);
			requestparams.addParamValue("block_id", userId);
			java.util.Map<String, String> map = serviceClient.buildParams(requestparams, null);
			if (path.equals("/user/block2/add")) {
				serviceClient.getApiInterface().blockUser(map, new BuddyBranchCallback(this, buddy));
			} else if (path.equals("/user/block2/remove")) {
				serviceClient.getApiInterface().unblockUser(map, new BuddyBranchRetryCallback(this, buddy));
			}
		}
	}
	
	/**
	 * Action names are prefixed with the full class name, e.g.
	 * "com.melrodex.shots.api.UserService.ACTION_REPORT_USER_FAILED". TAG is the simple name
	 * "UserService".
	 */
	static
	{
		TAG = UserService.class.getSimpleName();
		CLASS_NAME = UserService.class.getName();

		ACTION_REPORT_USER_SUCCEEDED = (new StringBuilder()).append(UserService.class.getName()).append(".ACTION_REPORT_USER_SUCCEEDED").toString();
		ACTION_REPORT_USER_FAILED = (new StringBuilder()).append(UserService.class.getName()).append(".ACTION_REPORT_USER_FAILED").toString();
		ACTION_RESET_PWD_FAILURE_UNKNOWN_REASON = (new StringBuilder()).append(UserService.class.getName()).append(".ACTION_RESET_PWD_FAILURE_UNKNOWN_REASON").toString();
		ACTION_RESET_PWD_FAILURE_NO_NETWORK = (new StringBuilder()).append(UserService.class.getName()).append(".ACTION_RESET_PWD_FAILURE_NO_NETWORK").toString();
	}
}
