/*
 * Holds a page of conversations and converts it lazily. The first call to getConversationContainer
 * turns threads into a ConversationContainer and keeps it, so later calls return the same object.
 * The container flattens each conversation into thread, message and buddy rows for saving.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;

import java.util.ArrayList;

/**
 * A page of conversations, with the number of archived ones. The conversations are converted
 * once into the rows that the message repository saves.
 */
public class MessagingListResponse extends ShotsServerResponse {

    public ArrayList<ConversationItem> threads;
    public long archive_count;

    private ConversationContainer conversationContainer;

    /**
     * Null when the reply has no threads list.
     */
    public ConversationContainer getConversationContainer() {
        // After the first build, the cached container is returned even if threads is replaced.
        // While threads is null nothing is cached, so a later call with threads set still builds
        // one.
        if (conversationContainer == null && threads != null) {
            conversationContainer = new ConversationContainer(threads);
        }
        return conversationContainer;
    }

    /**
     * The rows of all conversations: each thread, its messages and its participants.
     */
    public static class ConversationContainer {
        public final ArrayList<ThreadDb> threadDbs = new ArrayList<>();
        public final ArrayList<MessageDb> messageDbs = new ArrayList<>();
        public final ArrayList<BuddyDb> buddyDbs = new ArrayList<>();

        /**
         * Adds one ThreadDb per conversation, in order. Messages and buddies from all
         * conversations go into single combined lists, and duplicates are not removed.
         */
        ConversationContainer(ArrayList<ConversationItem> conversations) {
            for (ConversationItem conversation : conversations) {
                threadDbs.add(conversation.getThreadDb());
                messageDbs.addAll(conversation.getMessageDbs());
                buddyDbs.addAll(conversation.getBuddyDbs());
            }
        }
    }
}
