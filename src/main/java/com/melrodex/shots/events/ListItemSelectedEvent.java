/*
 * Reports one list item id and whether it is selected; the no-argument constructor leaves them 0
 * and false.
 */
package com.melrodex.shots.events;

public class ListItemSelectedEvent {

    private boolean selected;
    private long itemId;

    public ListItemSelectedEvent() {

    }
    public ListItemSelectedEvent(long id, boolean selected){
        this.selected = selected;
        this.itemId = id;
    }

    public final long getItemId() {
        return itemId;
    }

    public final boolean isSelected() {
        return selected;
    }
}
