/*
 * Pairs a nullable Long key with an int count; the key can be replaced with setKey, while the
 * count is set only through the constructor.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class ViewDb {

    private Long key;
    private int count;

    public ViewDb() {
    }

    public ViewDb(Long key, int count) {
        this.key = key;
        this.count = count;
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public int getCount() {
        return count;
    }
}
