/*
 * Implements z for MutableDebug$EventInfo$EventType and declares no members itself.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.z;

final class EventTypeMap implements z<MutableDebug$EventInfo$EventType> {
}
