/*
 * Describes a destination screen as a Parcelable value: an integer type plus optional ids,
 * strings, flags and an argument Bundle. Constructors set the type and a subset of fields; some
 * fix the type to a constant instead of using their first argument. writeToParcel and the Parcel
 * constructor must list the same fields in the same order. The Bundle accessors hold chat extras
 * under string keys.
 */
package com.melrodex.shots;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.melrodex.shots.api.flow.FlowEvent;

import java.util.List;

public class Screen
    implements Parcelable
{
    private long extraLong;
    public Uri uri;
    public String key;
    private boolean flagged;
    public int count;

    /**
     * Shared instances with types 0 to 3 and entity id 0, created by initConstants from the static
     * initializer.
     */
    public static Screen NONE;
    public static Screen FIRST;
    public static Screen SECOND;
    public static Screen THIRD;

    static
    {
        initConstants();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. Booleans arrive as one byte, where nonzero means true, and args becomes
     * null if a null Bundle was written.
     */
    protected Screen(Parcel parcel)
    {
        args = new Bundle();
        type = parcel.readInt();
        entityId = parcel.readLong();
        name = parcel.readString();
        extraId = parcel.readLong();
        label = parcel.readString();
        subtitle = parcel.readString();
        tag = parcel.readString();
        key = parcel.readString();
        args = parcel.readBundle();
        extraLong = parcel.readLong();
        boolean flag;
        if (parcel.readByte() != 0)
            flag = true;
        else
            flag = false;
        flagged = flag;
        boolean flag1;
        if (parcel.readByte() != 0)
            flag1 = true;
        else
            flag1 = false;
        enabled = flag1;
        count = parcel.readInt();
    }

    public static void initConstants(){
    	NONE = new Screen(0, 0L);
		FIRST = new Screen(1, 0L);
		SECOND = new Screen(2, 0L);
		THIRD = new Screen(3, 0L);
    }
    public int type;
    public long entityId;
    public String name;
    public long extraId;
    public String label;
    public String subtitle;
    public String tag;
    public boolean enabled;
    public List<Long> postIds;
    public FlowEvent flow;
    public String imageUrl;
    public String userPic;
    private Bundle args;
    
    public Screen(int i, long l)
    {
        args = new Bundle();
        type = i;
        entityId = l;
    }

    public Screen(int i, long l, String s)
    {
        args = new Bundle();
        type = i;
        entityId = l;
        name = s;
    }

    /**
     * The first argument is not stored; type is always 6.
     */
    public Screen(int i, long l, String s, long l1)
    {
        args = new Bundle();
        type = 6;
        entityId = l;
        name = s;
        extraId = l1;
    }

    /**
     * Type is set to 42 and the string goes to title, which writeToParcel does not write, like
     * uri.
     */
    public Screen(int i, Uri uri1, String s)
    {
        args = new Bundle();
        type = 42;
        uri = uri1;
        title = s;
    }

    public Screen(int i, String s)
    {
        args = new Bundle();
        type = 5;
        name = s;
    }

    public Screen(int i, String s, long l)
    {
        args = new Bundle();
        type = i;
        name = s;
        extraId = l;
    }

    public Screen(int i, String s, String s1)
    {
        args = new Bundle();
        type = 22;
        label = s;
        subtitle = s1;
    }

    public final long getExtraLong()
    {
        return extraLong;
    }

    public final void setExtraLong(long l)
    {
        extraLong = l;
    }

    public final void setArgs(Bundle bundle)
    {
        args = bundle;
    }

    public final void markFlagged(boolean flag)
    {
        flagged = true;
    }

    /**
     * Creates an empty Bundle on demand, so callers can put values even after setArgs(null) or
     * after unparceling a null Bundle.
     */
    public final Bundle getArgs()
    {
        if (args == null)
            args = new Bundle();
        return args;
    }

    public final void setChatPostId(long l)
    {
        getArgs().putLong("chat_post_id", l);
    }

    /**
     * Returns 0 when no Bundle is set; Bundle.getLong also yields 0 for an absent key.
     */
    public final long getChatPostId()
    {
        long l = 0L;
        if (args != null)
            l = args.getLong("chat_post_id");
        return l;
    }

    /**
     * Returns an empty string only when args is null; with a Bundle that lacks the key,
     * Bundle.getString returns null.
     */
    public final String getChatStartText()
    {
        String s = "";
        if (args != null)
            s = args.getString("chat_start_text");
        return s;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes type, entityId, name, extraId, label, subtitle, tag, key, args, extraLong, two flag
     * bytes and count. uri, title, postIds, flow, imageUrl and userPic are not written and come
     * back null.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(type);
        parcel.writeLong(entityId);
        parcel.writeString(name);
        parcel.writeLong(extraId);
        parcel.writeString(label);
        parcel.writeString(subtitle);
        parcel.writeString(tag);
        parcel.writeString(key);
        parcel.writeBundle(args);
        parcel.writeLong(extraLong);
        byte byte0;
        if (flagged)
            byte0 = 1;
        else
            byte0 = 0;
        parcel.writeByte(byte0);
        byte byte1;
        if (enabled)
            byte1 = 1;
        else
            byte1 = 0;
        parcel.writeByte(byte1);
        parcel.writeInt(count);
    }

    public static final android.os.Parcelable.Creator<Screen> CREATOR = new ScreenCreator();
    public String title;

}
