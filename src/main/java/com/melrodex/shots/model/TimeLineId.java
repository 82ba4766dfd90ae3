/*
 * Immutable key naming a timeline by numeric id, name and type, compared by value. A mutable flow
 * event can be attached to it but is left out of equals, hashCode and toString.
 */
package com.melrodex.shots.model;

import com.melrodex.shots.api.flow.FlowEvent;

import java.io.Serializable;

public class TimeLineId implements Serializable {
    /**
     * Shared keys for timelines that need neither id nor name; each has id 0 and a null name.
     */
    public static final TimeLineId HOME = new TimeLineId((String)null, Type.Home);
    public static final TimeLineId EMPTY = new TimeLineId((String)null, Type.Demo);
    public static final TimeLineId HOT_SHOTS;
    public static final TimeLineId RECENT;
    private final long id;
    private final Type type;
    private final String name;
    private FlowEvent flowEvent;

    static {
        new TimeLineId((String)null, Type.Discovery);
        new TimeLineId((String)null, Type.Friends);
        new TimeLineId((String)null, Type.Chats);
        HOT_SHOTS = new TimeLineId((String)null, Type.HotShots);
        RECENT = new TimeLineId((String)null, Type.Recent);
    }

    public TimeLineId(String name, Type type) {
        this(0L, name, type);
    }

    public TimeLineId(long id, Type type) {
        this(id, (String)null, type);
    }

    public TimeLineId(long id, String name, Type type) {
        // Only User or Tag with id 0 and a null name reach the else branch, and both branches
        // store the same three values, so the object is built either way.
        if((id != 0L || name != null) || (type != Type.User && type != Type.Tag)) {
            this.id = id;
            this.name = name;
            this.type = type;
        } else {
            // User and tag timelines need an id or a name
            android.support.v4.d.a_2.b(TimeLineId.class.getSimpleName(), "Invalid timeline");
            Thread.currentThread().getStackTrace();
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    public final long getId() {
        return this.id;
    }

    public final Type getType() {
        return this.type;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            TimeLineId that = (TimeLineId)o;
            // Ids must match, names must both be null or be equal, and types must match; flowEvent
            // plays no part.
            return this.id != that.id?false:(this.name != null?this.name.equals(that.name):that.name == null)?this.type == that.type:false;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, then mixes in name
        // and type with factor 31, using the same fields that equals compares.
        int result = (int)(this.id ^ this.id >>> 32);
        result = 31 * result + (this.name != null?this.name.hashCode():0);
        result = 31 * result + (this.type != null?this.type.hashCode():0);
        return result;
    }

    public String toString() {
        // A null name prints as empty, so new TimeLineId(5, Type.User) gives TimeLineId{id='5',
        // type=User, name=}.
        String name = this.name == null?"":this.name;
        return "TimeLineId{id=\'" + this.id + "\', type=" + this.type + ", name=" + name + "}";
    }

    /**
     * Changing the flow event leaves equality and the hash unchanged, so a key stays findable in a
     * hash map after setFlowEvent.
     */
    public final void setFlowEvent(FlowEvent event) {
        this.flowEvent = event;
    }

    public final FlowEvent getFlowEvent() {
        return this.flowEvent;
    }

    public static enum Type {
        Demo,
        Home,
        User,
        Tag,
        SinglePost,
        Discovery,
        Chat,
        Chats,
        Friends,
        Users,
        News,
        HotShots,
        Recent
    }
}
