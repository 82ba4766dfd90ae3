/*
 * Callback receiving the built chat cards plus the thread and participant ids the presenter
 * resolved.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.chat.models.ChatCard;

import java.util.List;

public interface ConversationView extends PresenterListener {
    void onMessagesLoaded(List<ChatCard> messages, long threadId, long messageId);
}
