package com.melrodex.shots.chat.models;

/**
 * The ChatCard constructors assign one of these to each card.
 */
public enum ChatCard$ChatCardType {
    TEXT_MESSAGE,
    WEBSITE,
    POST,
    MEDIA,
    DATE,
    LOADING,
    KEYBOARD
}
