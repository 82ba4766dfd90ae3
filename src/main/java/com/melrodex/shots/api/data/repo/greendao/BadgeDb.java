/*
 * Holds one badge: a category string, which BadgeDbDao uses as the primary key, and a count kept
 * as a String rather than a number.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class BadgeDb {
    private String category;

    private String count;

    public BadgeDb() {
    }

    public BadgeDb(String category,String count){this.category=category;this.count=count;}

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCount() {
        return this.count;
    }

    public final void setCount(String count) {
        this.count = count;
    }
}
