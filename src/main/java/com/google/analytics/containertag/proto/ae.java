/*
 * Binds interface z to MutableServing$ResourceType, adding no members.
 */
package com.google.analytics.containertag.proto;

final class ae implements com.google.tagmanager.protobuf.z<MutableServing$ResourceType> {
    ae() {
    }
}
