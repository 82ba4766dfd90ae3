/*
 * Its constructors accept a long or a String id but store neither.
 */
package com.melrodex.shots.apiEvent;

public final class EventKey {
    public EventKey(long id) {
    }
    public EventKey(String id) {
    }
}
