/*
 * Supplies phone number metadata by loading the named resource through PhoneNumberUtil's class.
 */
package com.melrodex.shots.signup;

import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.InputStream;

final class PhoneMetadataLoader implements MetadataLoader {
    PhoneMetadataLoader() {
    }

    @Override
    public final InputStream loadMetadata(String metadataFileName) {
        // The lookup is relative to the library class, so the metadata files must sit beside it on
        // the classpath.
        return PhoneNumberUtil.class.getResourceAsStream(metadataFileName);
    }
}
