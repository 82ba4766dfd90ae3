/*
 * Parses phone numbers with libphonenumber against a default region and returns them as bare
 * digits, E.164 or national form. The region is the network country, or the device locale's
 * country when that is empty, and is worked out once per instance. When parsing or formatting
 * throws, each formatter returns its input unchanged. telephonyManager and context must be set
 * before the first call, as the provider's constructor does.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.androidannotations.annotations.EBean;

@EBean
public class PhoneNumberHelper {
    // Static
    private static PhoneNumberUtil phoneUtil;

    static {
        PhoneNumberHelper.class.getSimpleName();
    }

    // Services
    TelephonyManager telephonyManager;

    Context context;


    // Flags
    private String regionCode = null;

    public final String normalizePhoneNumber(String phoneNumber) {
        try {
            Phonenumber.PhoneNumber phoneNumber_ = getPhoneUtil().parse(phoneNumber, getRegionCode());
            // Formats the number as dialled from the US, then keeps only its digits, so the result
            // has no plus sign, spaces or dashes.
            phoneNumber = PhoneNumberUtil.normalizeDigitsOnly(getPhoneUtil().formatOutOfCountryCallingNumber(phoneNumber_, "US"));
        } catch (Exception e) {
        }

        return phoneNumber;
    }

    public final String toE164(String phoneNumber) {
        try {
            Phonenumber.PhoneNumber phoneNumber_ = getPhoneUtil().parse(phoneNumber, getRegionCode());
            // Formats the parsed number in E.164, keeping any leading zero of the national number.
            phoneNumber = getPhoneUtil().format(phoneNumber_, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (Exception e) {
        }

        return phoneNumber;
    }

    public final String formatNationalNumber(String phoneNumber) {
        try {
            Phonenumber.PhoneNumber phoneNumber_ = getPhoneUtil().parse(phoneNumber, getRegionCode());
            phoneNumber = getPhoneUtil().format(phoneNumber_, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (Exception e) {
        }

        return phoneNumber;
    }

    // Phone number util (Helper method)
    private static PhoneNumberUtil getPhoneUtil() {
        if (PhoneNumberHelper.phoneUtil == null) {
            // Built once on first use and shared by every instance; metadata files are read
            // through PhoneMetadataResourceLoader.
            PhoneNumberHelper.phoneUtil = PhoneNumberUtil.createInstance(new PhoneMetadataResourceLoader());
        }

        return PhoneNumberHelper.phoneUtil;
    }

    // Region code (Helper method)
    private String getRegionCode() {
        // Cached after the first call, so this instance does not see a later change of network
        // country.
        if (this.regionCode == null) {
            String networkCountryIso = this.telephonyManager.getNetworkCountryIso();

            if (TextUtils.isEmpty(networkCountryIso)) {
                // Upper-cased because libphonenumber expects region codes such as "US" in
                // capitals.
                this.regionCode = this.context.getResources().getConfiguration().locale.getCountry().toUpperCase();
            }
            else {
                this.regionCode = networkCountryIso.toUpperCase();
            }
        }

        return this.regionCode;
    }
}
