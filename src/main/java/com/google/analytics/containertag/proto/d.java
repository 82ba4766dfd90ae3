/*
 * Subclass of e for Debug$EventInfo, adding only a constructor.
 */
package com.google.analytics.containertag.proto;

final class d extends com.google.tagmanager.protobuf.e<Debug$EventInfo> {
    d() {
    }
}
