/*
 * Reads the whole device address book into ContactRecord objects and hands them to the contact
 * store through SyncTask on a background thread. requestUpdate starts at most one sync at a time,
 * using pendingUpdate as the marker that SyncTask clears when it ends. The context, store and
 * preferences fields must be set before either method runs; AppContactSyncer.getInstance sets
 * them.
 */
package com.melrodex.shots.api.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.UpdatePreferences;
import com.melrodex.shots.api.flow.Screen;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.androidannotations.annotations.EBean;
import org.androidannotations.api.BackgroundExecutor;

@EBean
public class ContactSyncer {

    static final String logTag = ContactSyncer.class.getSimpleName();

    /**
     * Receives the loaded contacts from SyncTask and supplies the phone number hashing used while
     * loading.
     */
    com.melrodex.shots.data.ContactSyncer contactsStore;

    /**
     * Gives access to the content resolver for the contacts query.
     */
    Context context;

    /**
     * SyncTask stores the start time of each successful sync here.
     */
    UpdatePreferences syncPrefs;

    /**
     * Non-null while a sync is queued or running. SyncTask clears it when the sync ends, whether
     * the store update succeeds or fails.
     */
    volatile FutureTask<Void> pendingUpdate;

    /**
     * Drops the request when a sync is already queued or running, so the flag and screen of that
     * later call are lost. Otherwise it wraps a SyncTask in a FutureTask and marks it pending. It
     * then hands the task to the AndroidAnnotations background executor under a fixed task id and
     * serial name, and returns at once.
     */
    public final void requestUpdate(boolean fireEventOnFinish, Screen screen) {
        Log.v(logTag, "contacts update requested");
        FutureTask<Void> currentUpdate = pendingUpdate;
        if (currentUpdate == null) {
            FutureTask<Void> newUpdate = new FutureTask<>(new SyncTask(this, fireEventOnFinish, screen), null);
            pendingUpdate = newUpdate;
            BackgroundExecutor.execute(newUpdate, "update_contacts_id", "update_contacts");
        }
    }

    /**
     * Runs on the calling thread and returns one record per contact id. Each data row of every
     * contact comes back as its own cursor row, tagged by MIME type, and the switch below copies
     * that row's values into the contact's record.
     */
    public final Collection<ContactRecord> loadContacts() {
        long started = System.currentTimeMillis();
        final ContentResolver contentResolver = context.getContentResolver();
        CursorWrapper cursor = null;
        // Keyed by contact id, so rows of the same contact, across its raw contacts, merge into
        // one record.
        Map<String, ContactRecord> allContacts = new HashMap<>();
        try {
            cursor = new CursorWrapper(contentResolver
                    .query(ContactsContract.Data.CONTENT_URI, null, null, null, null));
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(ContactsContract.Data.CONTACT_ID);
                ContactRecord contact = allContacts.get(contactId);
                // The first row seen for a contact sets its raw display name and lookup key; later
                // rows do not change them.
                if (contact == null) {
                    contact = new ContactRecord();
                    contact.rawDisplayName = cursor.getString(ContactsContract.Data.DISPLAY_NAME);
                    contact.lookupKey = cursor.getString(ContactsContract.Contacts.LOOKUP_KEY);
                    allContacts.put(contactId, contact);
                }
                // Adds once per data row, not once per raw contact, so a raw contact at version 2
                // with five rows adds 10.
                contact.version += Integer.parseInt(cursor
                        .getString(ContactsContract.RawContacts.VERSION));
                String currentContactType = cursor.getString(ContactsContract.Data.MIMETYPE);
                switch (currentContactType) {
                    case CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE:
                        // Only the first non-empty given and family names are kept, while middle
                        // name, prefix and suffix come from the last name row read.
                        if (TextUtils.isEmpty(contact.givenName)) {
                            contact.givenName = cursor
                                    .getString(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                        }
                        if (TextUtils.isEmpty(contact.familyName)) {
                            contact.familyName = cursor
                                    .getString(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
                        }
                        contact.middleName = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME);
                        contact.prefix = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredName.PREFIX);
                        contact.suffix = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredName.SUFFIX);
                        // Fixes the display name now, from the raw display name when that is
                        // non-empty, so email rows read later cannot change it.
                        contact.displayName = contact.resolveDisplayName();
                        contact.phoneticGivenName = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME);
                        contact.phoneticFamilyName = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME);
                        contact.phoneticMiddleName = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME);
                        break;
                    case CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                        String phoneNumber = cursor.getString(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        contact.phones.add(phoneNumber);
                        // Each number gets its hash at the same index in normalizedPhones; emails
                        // are hashed the same way below by a static helper.
                        contact.normalizedPhones.add(contactsStore.hashPhoneNumber(phoneNumber));
                        break;
                    case CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                        String emailAddress = cursor.getString(CommonDataKinds.Email.DATA);
                        contact.emails.add(emailAddress);
                        contact.normalizedEmails.add(com.melrodex.shots.data.ContactSyncer.hashEmail(emailAddress));
                        break;
                    case CommonDataKinds.Note.CONTENT_ITEM_TYPE:
                        contact.notes = cursor.getString(ContactsContract.CommonDataKinds.Note.NOTE);
                        break;
                    case CommonDataKinds.Website.CONTENT_ITEM_TYPE:
                        contact.websites
                                .add(cursor.getString(ContactsContract.CommonDataKinds.Website.URL));
                        break;
                    case CommonDataKinds.Nickname.CONTENT_ITEM_TYPE:
                        contact.nicknames
                                .add(cursor.getString(ContactsContract.CommonDataKinds.Nickname.NAME));
                        break;
                    case CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
                        PostalAddress address = new PostalAddress();
                        address.formattedAddress = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
                        address.street = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredPostal.STREET);
                        address.poBox = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredPostal.POBOX);
                        address.neighborhood = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD);
                        address.city = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredPostal.CITY);
                        address.region = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredPostal.REGION);
                        address.postcode = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE);
                        address.country = cursor
                                .getString(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY);
                        contact.addresses.add(address);
                        break;
                    case CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE:
                        contact.sipAddresses
                                .add(cursor.getString(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS));
                        break;
                    case CommonDataKinds.Im.CONTENT_ITEM_TYPE:
                        String key = cursor.getString(CommonDataKinds.Im.DATA);
                        int protocol = cursor.getInt(CommonDataKinds.Im.PROTOCOL);
                        String label;
                        // A custom protocol takes its label from the custom field and others take
                        // theirs from ImProtocol; any protocol left without a label becomes
                        // "unknown". Labels are map keys, so a second account on the same service
                        // replaces the first.
                        if (protocol == CommonDataKinds.Im.PROTOCOL_CUSTOM) {
                            label = cursor.getString(CommonDataKinds.Im.CUSTOM_PROTOCOL);
                        } else {
                            label = ImProtocol.labelForCode(protocol);
                        }
                        if (label == null) label = "unknown";
                        contact.instantMessengers.put(label, key);
                        break;
                    case CommonDataKinds.Photo.CONTENT_ITEM_TYPE:
                        String photoFileId = cursor.getString(CommonDataKinds.Photo.PHOTO_FILE_ID);
                        // The photo URI is built only when the row has a photo file id, from the
                        // lookup URI plus the contact's lookup key.
                        if (photoFileId != null) {
                            Uri photoUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, cursor
                                    .getString(ContactsContract.Contacts.LOOKUP_KEY));
                            contact.photoUri = photoUri.toString();
                        }
                        break;
                }
            }
        } catch (Throwable t) {
            // Logs any failure, such as a version that is not a number, and the contacts gathered
            // so far are still returned.
            Log.e("data", "fatal error", t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This is the map's values view, so its size equals the number of distinct contact ids.
        Collection<ContactRecord> idContacts = allContacts.values();
        long delta = (System.currentTimeMillis() - started);
        Log.d(logTag, "Loaded " + idContacts.size() + " contacts from device in "
                + delta + "ms");
        return idContacts;
    }

}
