/*
 * Carries no data; a receiver can tell it apart only by its type.
 */
package com.melrodex.shots.chat.events;

public class AttachMediaCameraPhotoEvent {
}
