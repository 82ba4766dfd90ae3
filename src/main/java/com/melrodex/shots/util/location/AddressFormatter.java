/*
 * Builds one display string from a platform Address: the locality, then the admin area, with US
 * state codes swapped for full names from a map filled by initialize. getInstance returns null
 * until initialize has run.
 */
package com.melrodex.shots.util.location;

import android.location.Address;
import android.text.TextUtils;

import java.util.HashMap;

public class AddressFormatter {

    private static AddressFormatter instance;

    private final HashMap<String, String> stateNames = new HashMap<String, String>();

    private AddressFormatter(String[] stateIds, String[] stateNames) {
        assert 50 == stateIds.length;
        // Arrays of unequal length leave the map empty, so US codes pass through unchanged; the
        // assert runs only when assertions are enabled.
        if (stateIds.length == stateNames.length) {
            for (int i = 0; i < stateIds.length; i++) {
                this.stateNames.put(stateIds[i], stateNames[i]);
            }
        }
    }

    public static void initialize(String[] stateShortNames, String[] stateNames) {
        instance = new AddressFormatter(stateShortNames, stateNames);
    }

    public static AddressFormatter getInstance() {
        return instance;
    }


    public final String formatAddress(Address address) {
        String city = address.getLocality() == null ? "" : address.getLocality();
        String countryId = address.getCountryCode() == null ? "" : address.getCountryCode().trim();
        String state = address.getAdminArea() == null ? "" : address.getAdminArea().trim();

        if (countryId.equals("US")) {
            String longName = stateNames.get(state);
            if (!TextUtils.isEmpty(longName)) {
                state = longName;
            }
        }

        // Example: locality "Springfield", admin area "IL" and a map entry for "IL" give
        // "Springfield, " plus that name; no locality gives the state alone, and neither gives an
        // empty string.
        if (!TextUtils.isEmpty(state)) {
            if (TextUtils.isEmpty(city)) {
                city = state;
            } else {
                city += ", " + state;
            }
        }

        return city;
    }
}
