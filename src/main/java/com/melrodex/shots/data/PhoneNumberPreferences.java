/*
 * Keeps one phone number as its country code and national number in a private SharedPreferences
 * file, and all three methods are synchronized on the instance.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.i18n.phonenumbers.Phonenumber;

import org.androidannotations.annotations.EBean;

@EBean
public class PhoneNumberPreferences {
    // Prefs
    private final SharedPreferences prefs;

    public PhoneNumberPreferences(Context context) {
        this.prefs = context.getSharedPreferences("ab", Context.MODE_PRIVATE);
    }

    // Save phone number
    public final synchronized void savePhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        int countryCode = phoneNumber.getCountryCode();
        long phoneNumber2 = phoneNumber.getNationalNumber();
        // The file holds only this one number: clear() removes whatever was there, then both keys
        // are written in a single commit.
        this.prefs.edit().clear().putInt("countryCode", countryCode).putLong("phoneNumber", phoneNumber2).commit();
    }

    // Get phone number
    public final synchronized Phonenumber.PhoneNumber getPhoneNumber() {
        int country_code_temp = this.prefs.getInt("countryCode", 0);
        long phone_number_temp = this.prefs.getLong("phoneNumber", 0);
        // A zero in either key means no number, so a saved national number of 0 reads back as
        // null; country 1 with national 5551234567 returns a PhoneNumber with those two values.
        return ((country_code_temp == 0) || (phone_number_temp == 0)) ? null : new Phonenumber.PhoneNumber().setCountryCode(country_code_temp).setNationalNumber(phone_number_temp);
    }

    // Clear phone number
    public final synchronized void clearPhoneNumber() {
        this.prefs.edit().clear().commit();
    }
}
