/*
 * Carries no fields, so an instance conveys nothing beyond its type.
 */
package com.melrodex.shots.stickers;

public class PacksUpdateEvent {

    public PacksUpdateEvent() {
    }

}
