/*
 * Final class with no fields, constructors or methods of its own.
 */
package com.melrodex.shots.apiEvent;

public final class EventHolder {
}
