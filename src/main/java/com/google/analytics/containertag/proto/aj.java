/*
 * Binds interface z to Serving$ResourceType, adding no members.
 */
package com.google.analytics.containertag.proto;

final class aj implements com.google.tagmanager.protobuf.z<Serving$ResourceType> {
    aj() {
    }
}
