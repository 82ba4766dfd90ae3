/*
 * Text watcher for the chat input that reacts only after each edit, mirroring the field's full
 * text into ChatView.draftText and then refreshing the send state.
 */
package com.melrodex.shots.views;

import android.text.Editable;
import android.text.TextWatcher;

final class ChatTextWatcher implements TextWatcher {
    private ChatView chatView;

    ChatTextWatcher(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void beforeTextChanged(CharSequence seq, int start, int before, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // keep the draft text updated
        chatView.draftText = editable.toString();
        // Passes the text just stored, so the send state is judged on the current content,
        // including an empty string after the field is cleared.
        chatView.refreshSendState(chatView.draftText);
    }
}
