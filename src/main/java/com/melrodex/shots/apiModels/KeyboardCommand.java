/*
 * Turns one keyboard button from a command reply into a KeyboardDb row tied to a thread and
 * participant.
 */
package com.melrodex.shots.apiModels;

import android.util.Log;

import com.melrodex.shots.api.data.repo.greendao.KeyboardDb;

public class KeyboardCommand {

    public String display_command;
    public String actual_command;

    private KeyboardDb keyboardDb;

    /**
     * Logs each call, then builds the row once; later calls return the first row even if given
     * different thread or participant ids.
     */
    public KeyboardDb getKeyboardDb(long thread_id, long participant_id) {
        Log.v("into", "Get Keyboard Db " + thread_id);

        if (keyboardDb == null) {
            keyboardDb = getKeyboardDbFromApiModel(thread_id, participant_id);
        }

        return keyboardDb;
    }

    private KeyboardDb getKeyboardDbFromApiModel(long thread_id, long participant_id) {

        KeyboardDb keyboardDb = new KeyboardDb();
        keyboardDb.setThreadId(thread_id);
        keyboardDb.setParticipantId(participant_id);
        keyboardDb.setActualCommand(actual_command);
        keyboardDb.setDisplayCommand(display_command);

        return keyboardDb;

    }
}
