/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.melrodex.shots.event;

public class AddressBookUpdatedEvent {
}
