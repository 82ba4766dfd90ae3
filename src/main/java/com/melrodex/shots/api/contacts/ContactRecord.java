/*
 * Holds one address-book contact as the sync sees it, either filled row by row by
 * ContactSyncer.loadContacts or rebuilt from a stored ContactDb row by loadFromDb. The lists of
 * numbers and emails sit beside lists of their hashes, and version carries a number for spotting
 * changes. The display name and the JSON form are both computed on first use and then kept. So
 * resolveDisplayName and toJson return their first result even if fields change later.
 */
package com.melrodex.shots.api.contacts;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.melrodex.shots.api.data.repo.greendao.ContactDb;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ContactRecord implements Serializable {

    private static final String logTag = ContactRecord.class.getSimpleName();

    /**
     * When built from the device, this is the sum of the raw contact version over every data row
     * of the contact, so three rows at version 4 give 12. From the database it is the stored
     * value.
     */
    long version;
    ArrayList<String> phones = new ArrayList<>();
    ArrayList<String> emails = new ArrayList<>();
    ArrayList<String> websites = new ArrayList<>();
    ArrayList<String> nicknames = new ArrayList<>();
    ArrayList<String> sipAddresses = new ArrayList<>();
    ArrayList<PostalAddress> addresses = new ArrayList<>();
    Map<String, String> instantMessengers = new HashMap<>();
    String rawDisplayName;
    String displayName;
    String phoneticGivenName;
    String phoneticMiddleName;
    String phoneticFamilyName;
    String familyName;
    String givenName;
    String middleName;
    String prefix;
    String suffix;
    String lookupKey;
    String notes;
    String photoUri;
    /**
     * loadContacts fills this with one hash per entry of phones, in the same order; loadFromDb
     * fills it from the stored hash string instead.
     */
    ArrayList<String> normalizedPhones = new ArrayList<>();
    ArrayList<String> normalizedEmails = new ArrayList<>();
    /**
     * Transient, so it is not serialized; after deserialization toJson builds it again from the
     * fields.
     */
    private transient JsonObject cachedJson;

    public ContactRecord() {
    }

    public ContactRecord(ContactDb contactDb) {
        loadFromDb(contactDb);
    }

    public final ArrayList<String> getPhones() {
        return phones;
    }

    public final ArrayList<String> getEmails() {
        return emails;
    }

    @Override
    public String toString() {
        return resolveDisplayName();
    }


    /**
     * Replaces the name, key, number and email fields from the row, splitting each stored list on
     * ", ", so "1, 2" gives two entries and an empty or null string leaves the list empty. Fields
     * the row lacks, such as notes or addresses, keep their current values.
     */
    public final void loadFromDb(ContactDb contactDb) {
        lookupKey = contactDb.getLookupKey();
        displayName = contactDb.getTitle();
        familyName = contactDb.getLast_name();
        givenName = contactDb.getFirst_name();
        phones.clear();
        if (!TextUtils.isEmpty(contactDb.getPhones())) {
            for (String phone : contactDb.getPhones().split(", ")) {
                phones.add(phone);
            }
        }
        normalizedPhones.clear();
        if (!TextUtils.isEmpty(contactDb.getPhoneHashes())) {
            for (String phone : contactDb.getPhoneHashes().split(", ")) {
                normalizedPhones.add(phone);
            }
        }
        emails.clear();
        if (!TextUtils.isEmpty(contactDb.getEmails())) {
            for (String email : contactDb.getEmails().split(", ")) {
                emails.add(email);
            }
        }
        normalizedEmails.clear();
        if (!TextUtils.isEmpty(contactDb.getEmailHashes())) {
            for (String email : contactDb.getEmailHashes().split(", ")) {
                normalizedEmails.add(email);
            }
        }
        version = contactDb.getVersion();
        // The stored JSON becomes the cached JSON, so toJson hands it back as is rather than
        // rebuilding it from the fields.
        JsonParser parser = new JsonParser();
        String jsonString = "";
        try {
            jsonString = new String(contactDb.getJson(), "UTF-8");
            cachedJson = (JsonObject) parser.parse(jsonString);
        } catch (JsonSyntaxException e) {
            // Rethrows with the text that failed to parse, so the bad record shows in the message.
            throw new JsonSyntaxException("Can`t parse json: " + jsonString, e);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch only logs, and cachedJson
            // keeps its old value.
            Log.e(logTag, e.getMessage());
        }
    }


    /**
     * Picks the first usable name and stores it in displayName, so later calls return it
     * unchanged. The order is the raw display name, then given and family names joined, then
     * whichever of the two exists, then the first email, else an empty string. For example, with
     * no raw name, given "Ann" and family "Lee" it yields "Ann Lee"; with only family "Lee" it
     * yields "Lee".
     */
    public final String resolveDisplayName() {
        if (displayName == null) {
            if (!TextUtils.isEmpty(rawDisplayName)) {
                displayName = rawDisplayName;
            } else if (!TextUtils.isEmpty(familyName)) {
                if (!TextUtils.isEmpty(givenName)) {
                    displayName = givenName + " " + familyName;
                } else {
                    displayName = familyName;
                }
            } else if (!TextUtils.isEmpty(givenName)) {
                displayName = givenName;
            } else if (getEmails().iterator().hasNext()) {
                String emailAddress = getEmails().iterator().next();
                if (!TextUtils.isEmpty(emailAddress)) {
                    displayName = emailAddress;
                }
            } else {
                displayName = "";
            }
        }
        return displayName;
    }


    /**
     * Builds the JSON once and keeps it. Name fields are added even when null, while lists,
     * addresses and messengers appear only when they hold something. The displayName key carries
     * the raw display name, not the resolved one.
     */
    public final JsonObject toJson() {
        if (cachedJson == null) {
            JsonObject json = new JsonObject();
            json.addProperty("displayName", rawDisplayName);
            json.addProperty("familyName", familyName);
            json.addProperty("givenName", givenName);
            json.addProperty("middleName", middleName);
            json.addProperty("prefix", prefix);
            json.addProperty("suffix", suffix);
            json.addProperty("phoneticFamilyName", phoneticFamilyName);
            json.addProperty("phoneticGivenName", phoneticGivenName);
            json.addProperty("phoneticMiddleName", phoneticMiddleName);
            json.addProperty("notes", notes);
            putStringList(phones, "phones", json);
            putStringList(emails, "emails", json);
            putStringList(websites, "websites", json);
            putStringList(nicknames, "nicknames", json);
            putStringList(sipAddresses, "sipAddresses", json);
            if (!addresses.isEmpty()) {
                JsonArray addressesJson = new JsonArray();
                for (PostalAddress address : addresses) {
                    JsonObject addressJson = new JsonObject();
                    addressJson.addProperty("formattedAddress", address.formattedAddress);
                    addressJson.addProperty("street", address.street);
                    addressJson.addProperty("pobox", address.poBox);
                    addressJson.addProperty("neighborhood", address.neighborhood);
                    addressJson.addProperty("city", address.city);
                    addressJson.addProperty("region", address.region);
                    addressJson.addProperty("postcode", address.postcode);
                    addressJson.addProperty("country", address.country);
                    addressesJson.add(addressJson);
                }
                json.add("addresses", addressesJson);
            }
            if (!instantMessengers.isEmpty()) {
                JsonObject instantMessengersJson = new JsonObject();
                // Messenger keys follow HashMap order, so their order in the JSON is not fixed.
                for (Map.Entry<String, String> imEntry : instantMessengers.entrySet()) {
                    instantMessengersJson.addProperty(imEntry.getKey(), imEntry.getValue());
                }
                json.add("instantMessengers", instantMessengersJson);
            }
            cachedJson = json;
        }
        return cachedJson;
    }

    // Adds the non-null entries as a JSON array, skipping the key when nothing is left.
    private static void putStringList(Collection<String> list, String key, JsonObject json) {
        if (!list.isEmpty()) {
            JsonArray array = new JsonArray();
            for (String string : list) {
                if (string != null) {
                    array.add(new JsonPrimitive(string));
                }
            }
            if (array.size() != 0) {
                json.add(key, array);
            }
        }
    }

    public final String getGivenName() {
        return givenName;
    }

    public final String getFamilyName() {
        return familyName;
    }

    /**
     * Skips null and empty entries, and returns an empty string rather than null when no number is
     * left.
     */
    public final String getFirstPhone() {
        for (String phone : getPhones()) {
            if (phone != null && !phone.isEmpty()) {
                return phone;
            }
        }
        return "";
    }

    public final ArrayList<String> getNormalizedPhones() {
        return normalizedPhones;
    }

    public final ArrayList<String> getNormalizedEmails() {
        return normalizedEmails;
    }

    public final String getLookupKey() {
        return lookupKey;
    }

    public final long getVersion() {
        return version;
    }

}
