/*
 * An empty class whose only information is its own type.
 */
package com.melrodex.shots.chat.events;

public class AttachMediaGalleryEvent {
}
