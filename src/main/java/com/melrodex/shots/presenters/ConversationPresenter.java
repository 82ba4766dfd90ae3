/*
 * Loads a chat thread's messages from the local message store, puts a date-header card after a
 * message where the formatter returns one, puts a keyboard card first when keyboards exist, and
 * hands the cards to the view with the resolved thread and participant ids. A positive threadId
 * selects the thread; otherwise messageId is used as a participant id. Store setup also marks the
 * conversation as read, and fetchData and resume ask the store to sync.
 */
package com.melrodex.shots.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.melrodex.shots.api.data.repo.greendao.KeyboardDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.chat.models.ChatCard;
import com.melrodex.shots.common.utils.DateFormatter;
import com.melrodex.shots.common.utils.DateFormatterSingleton;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.MessageRepository;

import java.util.ArrayList;
import java.util.List;

public final class ConversationPresenter extends BasePresenter {

    private MessageRepository chatRepository;
    /**
     * Either id may start unset (zero or below); requestRefresh fills it from the loaded messages,
     * so later syncs and the view get a real value.
     */
    private long threadId;
    private long messageId;
    private DateFormatter dateFormatter;
    private ConversationView view;

    public ConversationPresenter(Context context, long threadId, long messageId) {
        super(context);
        this.threadId = threadId;
        this.messageId = messageId;
    }

    @Override protected final void requestRefresh() {
        List<MessageDb> messages = null;
        if (threadId > 0) {
            messages = chatRepository.getThreadMessages(threadId, messageId);
        } else if (messageId > 0) {
            messages = chatRepository.getMessagesByParticipant(messageId);
        }
        // A null result from either lookup, or neither id being positive, becomes an empty list,
        // so the view still gets a list, possibly holding only the keyboard card.
        if (messages == null) {
            messages = new ArrayList<>();
        }

        // Long.MAX_VALUE counts as unset here too, and the first message carrying a usable thread
        // id supplies it.
        if ((threadId <= 0 || threadId == Long.MAX_VALUE)) {
            for (MessageDb message : messages) {
                if (message != null && message.getThreadId() > 0 && message
                    .getThreadId() != Long.MAX_VALUE) {
                    threadId = message.getThreadId();
                    break;
                }
            }
        }

        if ((messageId <= 0 || messageId == Long.MAX_VALUE)) {
            for (MessageDb message : messages) {
                if (message != null && message.getParticipantId() != null && message.getParticipantId() > 0) {
                    messageId = message.getParticipantId();
                    break;
                }
            }
        }
        List<ChatCard> messagesToPresent = new ArrayList<>();

        for (int i = 0; i <= messages.size() - 1; i++) {

            MessageDb message = messages.get(i);
            if (message != null) {
                long previousMillis = message.getTime();
                // The last message has no successor, so 0 is passed as the next time, and the
                // formatter returns a header only when it judges the day changed.
                long nextMillis = i + 1 <= messages.size() - 1 && messages.get(i + 1) != null ? messages
                    .get(i + 1).getTime() : 0;
                String dateHeader = dateFormatter.formatDayIfChanged(previousMillis, nextMillis);
                messagesToPresent.add(new ChatCard(message));
                if (!TextUtils.isEmpty(dateHeader)) {
                    // The header follows its message in the list but is stamped one millisecond
                    // earlier, e.g. a message at 1000 gets a header at 999.
                    messagesToPresent.add(new ChatCard(dateHeader,
                        message.getTime() - 1));
                }
            }
        }

        List<KeyboardDb> keyboards = chatRepository.getKeyboards(threadId, messageId);
        if (keyboards != null && !keyboards.isEmpty()) {
            // Index 0 puts the keyboard card ahead of every message and header.
            messagesToPresent.add(0, new ChatCard(keyboards));
        }
        if (view != null) {
            view.onMessagesLoaded(messagesToPresent, threadId, messageId);
        }

    }

    @Override protected final void fetchData() {
        if (threadId > 0) {
            chatRepository.syncThreadMessagesFromStart(threadId);
        } else {
            chatRepository.requestThreadSync(messageId);
        }
    }

    @Override protected final void initStores() {
        chatRepository = AppDataStore.getInstance(contextRef.get());
        dateFormatter = DateFormatterSingleton.getInstance(contextRef.get());
        chatRepository.markThreadAsRead(threadId, messageId);
    }

    @Override protected final void setListener(PresenterListener listener) {
        view = (ConversationView) listener;
    }

    @Override public final void resume() {
        view.getTwitterOn();
        chatRepository.syncThreadMessages(threadId);

    }
}
