/*
 * Has no fields, so any handler can react to its type alone.
 */
package com.melrodex.shots.chat.events;

public class IgnoreUnreadMessagesEvent {
}
