/*
 * Collects the replies of every batch of an address book upload started by
 * FriendsApi.uploadContacts, with one instance shared by all batches. Each reply or failure adds
 * to the shared state and bumps an atomic counter. The call that brings the counter to the
 * expected batch count runs the final step once. That step either stores the matched friends,
 * marks contacts uploaded and posts import-finished events, or posts a failed import event
 * carrying the last error message.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.apiModels.AddressBookUploadResponse;
import com.melrodex.shots.apiModels.GeneralUser;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.event.FriendsImportFinishedEvent;
import com.melrodex.shots.event.ShowImportedContactsEvent;
import com.melrodex.shots.event.StringEvent;
import com.melrodex.shots.model.FriendsImportType;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class AddressBookUploadCallback extends ShotsApiCallback {
    private FriendsApi friendsApi;
    /**
     * Incremented once per batch reply or failure, and incrementAndGet returns the new value, so
     * exactly one caller sees it equal expectedBatches. With 3 batches, whichever reply arrives
     * third triggers the final step.
     */
    private AtomicInteger completedBatches = new AtomicInteger(0);
    private int expectedBatches;
    /**
     * Starts true and is cleared by any failed batch, so one bad batch out of many fails the whole
     * import.
     */
    private boolean success = true;
    private ArrayList<GeneralUser> addedFriends = new ArrayList<>();
    private String message;
    private boolean silent;

    AddressBookUploadCallback(FriendsApi api, int expectedBatches, boolean shouldImport) {
        super();
        this.friendsApi = api;
        this.expectedBatches = expectedBatches;
        this.silent = shouldImport;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response v2response) {
        // The cast makes Java pick the private AddressBookUploadResponse overload below instead of
        // calling this method again.
        this.handleResponse(((AddressBookUploadResponse) response), v2response);
    }

    @Override
    public final void success(Object obj, Response v2response) {
        this.handleResponse(((AddressBookUploadResponse) obj), v2response);
    }

    private void handleResponse(AddressBookUploadResponse response, Response v2response) {
        super.handleResponse(response, v2response);

        if (response.isSuccess()) {
            addedFriends.addAll(response.addr_friends);
        } else {
            success = false;
            message = response.msg;
        }

        if (completedBatches.incrementAndGet() == expectedBatches) {
            onAllBatchesDone();
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        super.failure(error);
        success = false;
        message = error.getLocalizedMessage();

        if (completedBatches.incrementAndGet() == expectedBatches) {
            onAllBatchesDone();
        }
    }

    private void onAllBatchesDone() {
        if (success) {
            friendsApi.userPrefs.isAddressBookUploaded().put(true);
            friendsApi.contactRepo.markAllUploaded();

            ArrayList<Long> addedIds = new ArrayList<>();
            ArrayList<BuddyDb> buddies = new ArrayList<>();
            for (GeneralUser user : addedFriends) {
                addedIds.add(user.id);
                buddies.add(user.getBuddyDb());
            }

            friendsApi.buddyRepo.saveBuddies(buddies);

            for (GeneralUser user : addedFriends) {
                friendsApi.contactRepo.setPhoneNumberStatus(user.phone_hash, 2, user.id);
                friendsApi.contactRepo.setEmailStatus(user.email_hash, 2, user.id);
            }

            friendsApi.eventBus.post(new StringEvent());
            friendsApi.eventBus.post(new FriendsImportFinishedEvent(FriendsImportType.Contacts, addedIds));

            // ShowImportedContactsEvent is posted only when the shouldImport flag given to the
            // constructor was false.
            if (!silent) {
                friendsApi.eventBus.post(new ShowImportedContactsEvent(addedIds));
            }
        } else {
            // A failed reply may carry a null msg, which is replaced by an empty string before
            // posting.
            if (message == null) {
                message = "";
            }
            friendsApi.eventBus.post(new FriendsImportFinishedEvent(FriendsImportType.Contacts, message));
        }
    }
}
