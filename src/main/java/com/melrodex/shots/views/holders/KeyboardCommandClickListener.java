/*
 * On click, posts a ChatBotCommandEvent built from the stored keyboard's thread id, participant id
 * and actual command to the default EventBus.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.api.data.repo.greendao.KeyboardDb;
import com.melrodex.shots.events.ChatBotCommandEvent;

final class KeyboardCommandClickListener implements View.OnClickListener {

    private KeyboardDb keyboard;

    KeyboardCommandClickListener(KeyboardCardViewHolder holder, KeyboardDb keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        // The getters run on each click, so later changes to the same KeyboardDb object show up in
        // the event.
        de.greenrobot.event.EventBus.getDefault()
                .post(new ChatBotCommandEvent(keyboard.getThreadId(), keyboard.getParticipantId(), keyboard.getActualCommand()));
    }
}
