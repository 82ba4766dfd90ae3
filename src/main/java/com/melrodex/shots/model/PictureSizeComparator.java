/*
 * Orders SizedPicture objects by ascending width.
 */
package com.melrodex.shots.model;

import java.io.Serializable;
import java.util.Comparator;

final class PictureSizeComparator implements Serializable, Comparator{

    PictureSizeComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        SizedPicture lt = (SizedPicture) o1;
        SizedPicture rt = (SizedPicture) o2;
        // Widths 188 and 320 give -132, so the narrower picture sorts first. Equal widths give 0.
        return lt.size.width - rt.size.width;
    }

}
