/*
 * Binds interface z to Debug$EventInfo$EventType, adding no members.
 */
package com.google.analytics.containertag.proto;

final class f implements com.google.tagmanager.protobuf.z<Debug$EventInfo$EventType> {
    f() {
    }
}
