/*
 * Holds no state, so the class itself is the whole message.
 */
package com.melrodex.shots.chat.events;

public class AttachMediaCameraVideoEvent {
}
