/*
 * Holds either a ThreadDb or a ChatDb; each constructor sets one public field and leaves the other
 * null.
 */
package com.melrodex.shots.chat.models;

import com.melrodex.shots.api.data.repo.greendao.ChatDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;

public final class ChatTarget {

    public ThreadDb thread;
    public ChatDb chat;

    public ChatTarget(ThreadDb thread) {
        this.thread = thread;
    }

    public ChatTarget(ChatDb chat) {
        this.chat = chat;
    }
}
