/*
 * Callback that receives the chat targets a chat-list presenter loaded, invoked on the loading
 * thread.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.chat.models.ChatTarget;

import java.util.List;

public interface ChatListListener extends PresenterListener {

    void onChatsLoaded(List<ChatTarget> chatThreads);

}
