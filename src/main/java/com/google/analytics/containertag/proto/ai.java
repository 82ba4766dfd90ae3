/*
 * Binds interface z to Serving$ResourceState, adding no members.
 */
package com.google.analytics.containertag.proto;

final class ai implements com.google.tagmanager.protobuf.z<Serving$ResourceState> {
    ai() {
    }
}
