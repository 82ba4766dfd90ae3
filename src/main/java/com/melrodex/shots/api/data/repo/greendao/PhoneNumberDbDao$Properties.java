package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.f;

/**
 * Positions 0 to 5 follow PhoneNumberDbDao's column order. Only Id, on the _id column, passes
 * true.
 */
public class PhoneNumberDbDao$Properties {

        public final static f Id = new f(0, Long.class, "id", true, "_id");

        public final static f Hash = new f(1, String.class, "hash", false, "HASH");

        public final static f Phone = new f(2, String.class, "phone", false, "PHONE");

        public final static f Status = new f(3, Integer.class, "status", false, "STATUS");

        public final static f Buddy_id = new f(4, Long.class, "buddy_id", false, "BUDDY_ID");

        public final static f Contact_id = new f(5, String.class, "contact_id", false, "CONTACT_ID");

}
