/*
 * Callback interface with a per-message selection hook and a separate completion hook.
 */
package com.melrodex.shots.common.utils;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;

public interface MessageActionListener {
    void onMessageSelected(MessageDb message);

    void onCompleted();
}
