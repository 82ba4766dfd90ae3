/*
 * Runs one contact sync off the main thread. It loads the device contacts, writes them to the
 * store, records the start time, then clears the owner's pending marker so the next request can
 * start a new sync.
 */
package com.melrodex.shots.api.contacts;

import android.util.Log;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.apiEvent.UnhandledExceptionEvent;
import com.melrodex.shots.event.ContactEvent;
import com.melrodex.shots.util.EventBusProvider;

import java.util.Collection;

final class SyncTask implements Runnable {

    private ContactSyncer owner;
    private boolean notifyOnFinish;
    private Screen screen;

    SyncTask(ContactSyncer owner, boolean fireEventOnFinish, Screen screen) {
        this.owner = owner;
        notifyOnFinish = fireEventOnFinish;
        this.screen = screen;
    }

    @Override
    public void run() {
        Log.d(ContactSyncer.logTag, "contacts update started");
        try {
            // Taken before loading, so the saved time is when this sync started, not when it
            // finished.
            long currentTime = System.currentTimeMillis();
            Collection<ContactRecord> contacts = owner.loadContacts();
            owner.contactsStore.updateContacts(contacts);
            owner.syncPrefs.getLastContactsUpdateTime().put(currentTime);
            // Reached only on success. After a failure the catch below clears pendingUpdate, so later
            // requests are still accepted.
            owner.pendingUpdate = null;
            // The marker is cleared before the event is posted, so a listener can request another
            // sync right away. Success goes to the default EventBus, and failure goes to the bus
            // from EventBusProvider.
            if (notifyOnFinish) {
                de.greenrobot.event.EventBus.getDefault()
                        .post(new ContactEvent("com.melrodex.shots.api.contacts.ContactProvider.ACTION_CONTACTS_UPDATED",
                                screen));
            }
        } catch (Exception e) {
            owner.pendingUpdate = null;
            EventBusProvider.getEventBus().post(new UnhandledExceptionEvent(e));
        }
        Log.d(ContactSyncer.logTag, "contacts update finished");
    }

}
