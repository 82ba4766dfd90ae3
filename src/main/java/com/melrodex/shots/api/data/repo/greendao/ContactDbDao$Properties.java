package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity ContactDb.<br/>
 * Can be used for referencing column names.
 */
public class ContactDbDao$Properties {
        /**
         * Ordinals 0 to 10 must match the column order in ContactDbDao.createTable. LookupKey is
         * the only primary key.
         */
        public final static Property LookupKey = new Property(0, String.class, "lookupKey", true, "LOOKUP_KEY");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property First_name = new Property(2, String.class, "first_name", false, "FIRST_NAME");
        public final static Property Last_name = new Property(3, String.class, "last_name", false, "LAST_NAME");
        public final static Property Phones = new Property(4, String.class, "phones", false, "PHONES");
        public final static Property PhoneHashes = new Property(5, String.class, "phoneHashes", false, "PHONE_HASHES");
        public final static Property Emails = new Property(6, String.class, "emails", false, "EMAILS");
        public final static Property EmailHashes = new Property(7, String.class, "emailHashes", false, "EMAIL_HASHES");
        /**
         * Boolean on the Java side, stored as 1 or 0 in an INTEGER column.
         */
        public final static Property Uploaded = new Property(8, Boolean.class, "uploaded", false, "UPLOADED");
        /**
         * Maps the byte array to the BLOB column.
         */
        public final static Property Json = new Property(9, byte[].class, "json", false, "JSON");
        public final static Property Version = new Property(10, Long.class, "version", false, "VERSION");
}
