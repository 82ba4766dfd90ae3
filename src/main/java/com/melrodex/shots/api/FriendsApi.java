/*
 * Sends the friend-related calls to the server: following and unfollowing, answering follow
 * requests, uploading the address book, and sending and syncing invites. Follow changes are sent
 * synchronously and reported here through BuddyUpdateEvent. The other calls are asynchronous, each
 * with a callback class from this package that writes results into the repositories held in the
 * package-private fields and posts on the shared EventBus. These fields are read directly by this
 * class, its callbacks and SendInvitesTask, so they need to be in place before any call.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.melrodex.shots.api.data.repo.greendao.InviteDb;
import com.melrodex.shots.apiEvent.BuddyUpdateEvent;
import com.melrodex.shots.apiEvent.EventHolder;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.ContactSyncer;
import com.melrodex.shots.data.FollowRequestRepository;
import com.melrodex.shots.data.InviteRepository;
import com.melrodex.shots.data.PhoneNumberHelper;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.event.FollowRequestsLoadedEvent;
import com.melrodex.shots.event.StringEvent;
import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.model.TimeLine;
import com.melrodex.shots.model.TimeLineId;

import com.google.gson.JsonArray;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

public class FriendsApi extends ApiIntentService {
    private static String TAG = FriendsApi.class.getName();
    /**
     * Package-private so the callback classes and SendInvitesTask can reach the repositories,
     * preferences and bus directly.
     */
    BuddyRepository buddyRepo;
    ContactSyncer contactRepo;
    InviteRepository inviteRepo;
    FollowRequestRepository followRequestRepo;
    PhoneNumberHelper contactHasher;
    InvitePrefs userPrefs;
    EventBus eventBus = EventBus.getDefault();

    /*============================================================*/
    //region FollowRequests...
    /*============================================================*/

    public FriendsApi() {
        super(TAG);
    }


    /**
     * Sends the buddy's pending follow change to the server and reports the outcome. Nothing
     * happens if the buddy is unknown, or if the network is up but there is no pending change.
     * With no network, a FOLLOWING_FAILED event is posted at once without touching the buddy's
     * state. A linked buddy is added and any other buddy is removed. The Retrofit call returns the
     * reply directly, so this method blocks until the server answers.
     */
    public final void followBuddy(long buddyId, boolean fromBranch, FlowEvent timing) {
        BuddyWrapper buddy = buddyRepo.getBuddy(buddyId);
        if (buddy != null) {
            if (!isNetworkAvailable()) {
                BuddyUpdateEvent event = new BuddyUpdateEvent(buddy,
                        new String[]{"com.melrodex.shots.model.Buddy.FOLLOWING_FAILED"});
                event.setTag(TAG);
                event.setSuccess(false);
                event.setBuddyId(buddyId);
                eventBus.post(event);
            } else if (buddy.hasPendingChange()) {
                String endpoint;

                if (buddy.isLinked()) {
                    endpoint = "/friends/add";
                } else {
                    endpoint = "/friends/remove";
                }

                RequestParams params = new RequestParams(endpoint);
                params.addParamValue("friend_id", buddyId);

                if(fromBranch) {
                    params.addParam("src", "branch");
                }

                Map<String, String> requestMap = serviceClient.buildParams(params, timing);

                if (endpoint.equals("/friends/add")) {
                    try {
                        ShotsServerResponse response = serviceClient.getApiInterface().addFriend(requestMap);
                        handleFollowResponse(response, buddy);
                    } catch (RetrofitError error) {
                        // An EventHolder is posted first, in addition to the FOLLOWING_FAILED
                        // event that handleFollowFailure posts.
                        eventBus.post(new EventHolder());
                        handleFollowFailure(buddy);
                    }
                } else if (endpoint.equals("/friends/remove")) {
                    try {
                        ShotsServerResponse response = serviceClient.getApiInterface().removeFriend(requestMap);
                        handleFollowResponse(response, buddy);
                    } catch (RetrofitError error) {
                        eventBus.post(new EventHolder());
                        handleFollowFailure(buddy);
                    }
                }
            }
        }
    }

    /**
     * Finishes a successful follow, where isPrivate is true only for the exact msg FRIEND ADDED; a
     * null msg counts as empty and gives false. After a success, the home timeline is reloaded if
     * it holds no posts. An unsuccessful reply is handled like a transport failure.
     */
    private void handleFollowResponse(ShotsServerResponse response, BuddyWrapper buddy) {
        if (response.isSuccess()) {
            String message = response.msg != null ? response.msg : "";
            boolean isPrivate = message.equals("FRIEND ADDED");

            ArrayList<BuddyWrapper> results = new ArrayList<>();
            notifyFollowResult(buddy, true, isPrivate, results);

            if (PostRepositoryImpl.getInstance(this).getTimeLine(TimeLineId.HOME).getPosts().isEmpty()) {
                // Populate the empty timeline.
                TimeLine.requestLoad(TimeLineId.HOME, this);
            }
        } else {
            handleFollowFailure(buddy);
        }
    }

    /**
     * Lets the buddy record a retry, then reports failure. The isLinked value and null results
     * passed on are unused, since notifyFollowResult reads them only on success.
     */
    private void handleFollowFailure(BuddyWrapper buddy) {
        buddy.onFollowRetry();
        notifyFollowResult(buddy, false, buddy.isLinked(), null);
    }

    /**
     * Builds the event first, updates the buddy through onFollowFinished or onFollowFailed, and
     * posts last. Subscribers therefore run only after the buddy's follow callback has finished.
     */
    private void notifyFollowResult(BuddyWrapper buddy, boolean success, boolean isPrivate, ArrayList<BuddyWrapper> results) {
        String action;
        if (success) {
            action = "com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED";
        } else {
            action = "com.melrodex.shots.model.Buddy.FOLLOWING_FAILED";
        }
        BuddyUpdateEvent event = new BuddyUpdateEvent(buddy, new String[]{action});
        event.setTag(TAG);
        event.setSuccess(success);
        event.setBuddyId(buddy.getId());

        // Now take any additional appropriate action
        if (success) {
            buddy.onFollowFinished(isPrivate, results);
        } else {
            buddy.onFollowFailed();
        }

        eventBus.post(event);
    }


    /*
        Request the list of friend requests
     */
    public final void fetchFriendRequests() {
        // FriendRequestsCallback handles the reply, either storing the list or calling
        // onFriendRequestsFailed.
        RequestParams params = new RequestParams("/friends/requests/list");
        Map<String, String> reqParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().getFriendRequests(reqParams, new FriendRequestsCallback(this));
    }

    final void onFriendRequestsFailed() {
        eventBus.post(new FollowRequestsLoadedEvent(false));
    }


    /*
        Accept friend request (existing)
     */
    public final void acceptFriendRequest2(long buddyId, FlowEvent listener) {
        // Only a locally stored request can be accepted. When offline or the request is missing,
        // no call is sent and no event is posted.
        FollowRequest buddy = followRequestRepo.findByUserId(buddyId);
        if (isNetworkAvailable() && buddy != null) {

            RequestParams params = new RequestParams("/friends/requests/accept");
            params.addParamValue("friend_id", buddyId);

            Map<String, String> requestBody = serviceClient.buildParams(params, listener);
            serviceClient.getApiInterface().acceptFriendRequest(requestBody, new AcceptRequestCallback(this, buddy, buddyId));
        }
    }

    /**
     * Shared by the accept, decline and local-ignore callbacks. toAccept picks the accept or
     * decline action, so an ignore is reported with the decline action. The event is built from
     * the id alone, without a BuddyWrapper.
     */
    void postFollowEvent(long buddyId, boolean success, boolean toAccept) {
        String action;
        if (toAccept) {
            action = BuddyWrapper.ACCEPT_REQUEST_ACTION;
        } else {
            action = BuddyWrapper.DECLINE_REQUEST_ACTION;
        }
        BuddyUpdateEvent event = new BuddyUpdateEvent(buddyId, new String[]{action});
        event.setTag(TAG);
        event.setSuccess(success);
        event.setBuddyId(buddyId);
        eventBus.post(event);
    }

    /*
        Decline friend request (existing)
     */

    public final void declineFriendRequest2(long buddyId, FlowEvent listener) {
        // Same preconditions as accepting: the network must be available and the request stored
        // locally, otherwise nothing is sent.
        FollowRequest buddy = followRequestRepo.findByUserId(buddyId);
        if (isNetworkAvailable() && buddy != null) {

            RequestParams params = new RequestParams("/friends/requests/decline");
            params.addParamValue("friend_id", buddyId);

            Map<String, String> reqParams = serviceClient.buildParams(params, listener);
            serviceClient.getApiInterface().declineFriendRequest(reqParams, new DeclineRequestCallback(this, buddy, buddyId));
        }
    }


    /*
        Ignore a friend request that is not stored locally.
     */

    public final void ignoreFriendRequest2(long buddyId) {
        // Both paths use /friends/requests/ignore and differ only in their callback. With no
        // stored request, IgnoreRequestCallback posts BuddyByIdEvent on success. With one,
        // ignoreLocalRequest removes it and reports through postFollowEvent. Offline, nothing
        // happens.
        if (isNetworkAvailable()) {
            FollowRequest buddy = followRequestRepo.findByUserId(buddyId);
            if (buddy == null) {
                RequestParams params = new RequestParams("/friends/requests/ignore");
                params.addParamValue("friend_id", buddyId);
                Map<String, String> requestBody = serviceClient.buildParams(params, null);
                serviceClient.getApiInterface().ignoreFriendRequest(requestBody, new IgnoreRequestCallback(this, buddyId));
            } else {
                // Stored locally: ignore it as a local Follow Request.
                ignoreLocalRequest(buddyId);
            }
        }
    }


    /*
        Ignore a locally stored Follow Request.
     */

    public final void ignoreLocalRequest(long buddyId) {
        // Repeats the lookup and network check because this public method can also be called
        // without going through ignoreFriendRequest2.
        FollowRequest buddy = followRequestRepo.findByUserId(buddyId);
        if (isNetworkAvailable() && buddy != null) {

            RequestParams params = new RequestParams("/friends/requests/ignore");
            params.addParamValue("friend_id", buddyId);

            Map<String, String> reqParams = serviceClient.buildParams(params, null);
            serviceClient.getApiInterface().ignoreFriendRequest(reqParams, new IgnoreLocalRequestCallback(this, buddy, buddyId));

        }
    }

    //endregion FollowRequests

    /*============================================================*/
    //region Contacts...
    /*============================================================*/

    public final void uploadContacts(boolean shouldImport, FlowEvent timing) {
        List<ContactRecord> list = contactRepo.getUploadPendingContacts();
        android.support.v4.d.a_2.b(TAG, "sending " + list.size() + " new or updated contacts to backend");

        // Upload the contacts in batches of 1000
        final int batchSize = 1000;
        // Batches hold up to 1000 contacts each and share one callback that waits for every reply.
        // For 2500 contacts, ceil(2500/1000) = 3, covering indexes 0-999, 1000-1999 and 2000-2499.
        // With no pending contacts, numBatches is 0, no request is sent and the callback never
        // runs.
        int numBatches = (int) Math.ceil((float) list.size() / (float) batchSize);

        AddressBookUploadCallback callback = new AddressBookUploadCallback(this, numBatches, shouldImport);
        for (int iBatch = 0; iBatch < numBatches; iBatch++) {
            int start = iBatch * batchSize;
            int end = Math.min((iBatch + 1) * batchSize, list.size());

            String batchContactsJson = buildContactsJson(list, start, end);

            RequestParams params = new RequestParams("/friends/addrbook");
            params.addParam("data", batchContactsJson);

            Map<String, String> reqParams = serviceClient.buildParams(params, timing);
            serviceClient.getApiInterface().uploadAddressBook(reqParams, callback);
        }
    }

    /**
     * Serializes the list elements from start inclusive to end exclusive into one JSON array
     * string, using each record's toJson.
     */
    private static String buildContactsJson(List<ContactRecord> list, int start, int end) {
        JsonArray jsonContacts = new JsonArray();
        for (int i = start; i < end; i++) {
            jsonContacts.add(list.get(i).toJson());
        }
        return jsonContacts.toString();
    }

    /**
     * Saves a local invite for the contact. When the first phone is non-empty, its toE164 result
     * becomes the invite code and its hash is set to status 1. The invite is saved and StringEvent
     * posted even when there is no phone.
     */
    public final void inviteContact(ContactRecord contact) {
        InviteDb invite = new InviteDb();

        String firstPhone = contact.getFirstPhone();
        if (!firstPhone.isEmpty()) {
            invite.setCode(contactHasher.toE164(firstPhone));
            String phoneHash = contactRepo.hashPhoneNumber(firstPhone);
            contactRepo.setPhoneNumberStatus(phoneHash, 1);
        }

        inviteRepo.saveInvite(invite);
        eventBus.post(new StringEvent());
    }

    /**
     * Builds and sends the request on a new thread so the caller is not blocked, and
     * SendInvitesCallback handles the reply.
     */
    public final void sendInvites(Collection<InviteDb> invites, FlowEvent timing) {
        SendInvitesTask task = new SendInvitesTask(this, invites, timing);
        new Thread(task).start();
    }

    /**
     * Reverts a failed invite send. Each invite with a code gets its hashed code set to status 0.
     * A StringEvent carrying the error text, or an empty string if null, is posted. The invites
     * are then deleted from storage.
     */
    void handleInviteError(Collection<InviteDb> invites, String errorMessage) {
        if (errorMessage == null) {
            errorMessage = "";
        }

        // Reset the status of each invited phone number
        for (final InviteDb invite : invites) {
            if (!TextUtils.isEmpty(invite.getCode())) {
                String phoneHash = contactRepo.hashPhoneNumber(invite.getCode());
                contactRepo.setPhoneNumberStatus(phoneHash, 0);
            }
        }

        eventBus.post(new StringEvent(errorMessage));

        // Finally, delete them from the DB
        inviteRepo.deleteInvites(invites);
    }

    public final void fetchInvites() {
        RequestParams params = new RequestParams("/platform/addrbook/invite/list");

        long lastInviteSync = userPrefs.getLastInviteSyncTime().get();
        // The sync time is saved by invite-list and invite-send replies; a stored 0 leaves the
        // parameter out of the request.
        if (lastInviteSync != 0) {
            params.addParamValue("last_invite_date", lastInviteSync);
        }

        Map<String, String> requestParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().getFriendInvitesList(requestParams, new FriendInvitesListCallback(this));
    }

    public final void fetchQuickAdds() {
        RequestParams params = new RequestParams("/friends/quick_add");
        Map<String, String> requestParams = serviceClient.buildParams(params, null);
        // QuickAddListCallback saves the returned users in server order and posts
        // QuickAddsUpdatedEvent.
        serviceClient.getApiInterface().getQuickAddList(requestParams, new QuickAddListCallback(this));
    }

    //endregion Contacts

}
