/*
 * Flattens named sections into one indexed view: get walks them in order, and size sums them on
 * each call. The lists are kept by reference, so later changes to them show through.
 */
package com.melrodex.shots.news;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One list made of named sections, kept in the order each section was first set; setting a
 * section again replaces its items in place.
 */
public class SectionedList<T> {

    private final LinkedHashMap<String, List<? extends T>> sections = new LinkedHashMap<>();

    public final void setSection(String name, List<? extends T> items) {
        sections.put(name, items);
    }

    public final T get(int position) {
        int index = position;
        // With sections of 2 and 3 items, position 3 skips the first section (3 is not under 2),
        // becomes 1 and returns the second section's item 1.
        for (List<? extends T> section : sections.values()) {
            if (index < section.size()) {
                return section.get(index);
            }
            index -= section.size();
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + size());
    }

    public final int size() {
        int size = 0;
        for (List<? extends T> section : sections.values()) {
            size += section.size();
        }
        return size;
    }
}
