/*
 * Builds a FilterableChatAdapter tied to a given Context through the static create factory, since
 * the constructor is private. The constructor stores the context, gets a LayoutInflater from it
 * and sets the inherited font resources from FontFactory.
 */
package com.melrodex.shots.chat.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.BuddyRepositoryImpl;

public final class ContextChatAdapter extends FilterableChatAdapter {

    private ContextChatAdapter(final Context c) {
        new Handler(Looper.getMainLooper());
        this.hostContext = c;
        this.inflater = (LayoutInflater) this.hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = this.hostContext;
        this.resources = FontFactory.getInstance(this.hostContext);
        BuddyRepositoryImpl.getInstance(this.hostContext);
    }

    public static ContextChatAdapter create(final Context c) {
        return new ContextChatAdapter(c);
    }

    private Context hostContext;

}
