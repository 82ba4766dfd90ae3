/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.melrodex.shots.events;

public class SocketFailedEvent {
}
