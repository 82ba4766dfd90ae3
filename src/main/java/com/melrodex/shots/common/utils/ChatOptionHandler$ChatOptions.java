package com.melrodex.shots.common.utils;

/**
 * Actions the message dialog can return; ChatOptionHandler.handleAction dispatches on them.
 */
public enum ChatOptionHandler$ChatOptions {
    RESEND,
    COPY_MESSAGE,
    COPY_URL,
    DELETE,
}
