/*
 * Gives libphonenumber its metadata by opening each named file as a classpath resource relative to
 * PhoneNumberUtil's class, returning null when no such resource exists.
 */
package com.melrodex.shots.data;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.InputStream;

final class PhoneMetadataResourceLoader implements com.google.i18n.phonenumbers.MetadataLoader {

    @Override
    public final InputStream loadMetadata(String fileName) {
        return PhoneNumberUtil.class.getResourceAsStream(fileName);
    }
}
