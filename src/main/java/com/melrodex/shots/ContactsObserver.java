/*
 * Turns every contacts change notification into a posted event and leaves the syncing to whoever
 * subscribes.
 */
package com.melrodex.shots;

import android.database.ContentObserver;
import android.os.Handler;

import com.melrodex.shots.event.AddressBookUpdatedEvent;

import de.greenrobot.event.EventBus;

/**
 * Watches the device contacts; a change posts AddressBookUpdatedEvent, which the application
 * answers by syncing the contacts.
 */
final class ContactsObserver extends ContentObserver {
    ContactsObserver(ShotsApplication application, Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored, so every notification, repeats included, posts a new event.
        EventBus.getDefault().post(new AddressBookUpdatedEvent());
    }
}
