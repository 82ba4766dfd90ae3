/*
 * Pairs a picture URL with its PictureSize and parses the newline-separated list stored for a
 * post. Equality and hashing use both size and URL. The set that parse builds is ordered by width
 * and keeps only one picture per width.
 */
package com.melrodex.shots.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

public final class SizedPicture implements Serializable {

    /**
     * Shared ascending-width comparator, used for the TreeSet that parse builds.
     */
    public static final Comparator<SizedPicture> WIDTH_ORDER = new PictureSizeComparator();

    public final String url;
    public final PictureSize size;

    public SizedPicture(PictureSize size, String url) {
        this.url = url;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SizedPicture that = (SizedPicture) o;

        if (size != that.size) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (size != null ? size.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Produces the same size;url shape that parse expects on each line.
        return size + ";" + url;
    }

    public static SortedSet<SizedPicture> parse(String string) {
        String[] arr = TextUtils.split(string, "\n");
        SortedSet<SizedPicture> set = new TreeSet<SizedPicture>(WIDTH_ORDER);
        for (String s : arr) {
            // Each line must contain exactly one ';'. A URL that contains ';' splits into three
            // parts and throws, with the line as the message.
            String[] part = s.split(";");
            if (part.length != 2) {
                throw new IllegalArgumentException(s);
            } else {
                SizedPicture sp = new SizedPicture(PictureSize.valueOf(part[0]), part[1]);
                // A picture whose width is already present is not added, because WIDTH_ORDER
                // reports the two as equal.
                set.add(sp);
            }
        }
        return set;
    }

}
