package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity {@link KeyboardDb}.
 */
public class KeyboardDbDao$Properties {
        /**
         * Ordinals 0 to 6 must match the column order in createTable. Row and Column are boxed
         * Integer because those columns allow NULL.
         */
        public final static Property Id = new Property(0, Long.class,
                "id", true, "_id");
        public final static Property Participant_id = new Property(1, Long.class,
                "participant_id", false, "PARTICIPANT_ID");
        public final static Property Thread_id = new Property(2, Long.class, "thread_id",
                false, "THREAD_ID");
        public final static Property Display_command = new Property(3, String.class,
                "display_command", false, "DISPLAY_COMMAND");
        public final static Property Actual_command = new Property(4, String.class,
                "actual_command", false, "ACTUAL_COMMAND");
        public final static Property Row = new Property(5, Integer.class, "row",
                false, "ROW");
        public final static Property Column = new Property(6, Integer.class,
                "column", false, "COLUMN");
    }
