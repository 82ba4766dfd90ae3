/*
 * Keeps one lazily built PhoneNumberUtil shared across the signup screens, which can be dropped so
 * the next request builds a new one.
 */
package com.melrodex.shots.signup;

import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class PhoneNumberUtilHolder {
    private static PhoneNumberUtil phoneNumberUtil = null;
    private static final MetadataLoader metadataSource = new PhoneMetadataLoader();

    public static PhoneNumberUtil getPhoneNumberUtil() {
        // Built on the first request; not synchronized, so it relies on being called from one
        // thread.
        if (phoneNumberUtil == null) {
            phoneNumberUtil = PhoneNumberUtil.createInstance(metadataSource);
        }
        return phoneNumberUtil;
    }

    /**
     * The next getPhoneNumberUtil call creates a new instance.
     */
    public static void reset() {
        phoneNumberUtil = null;
    }
}
