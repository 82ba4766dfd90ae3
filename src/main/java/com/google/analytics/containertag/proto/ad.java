/*
 * Binds interface z to MutableServing$ResourceState, adding no members.
 */
package com.google.analytics.containertag.proto;

final class ad implements com.google.tagmanager.protobuf.z<MutableServing$ResourceState> {
    ad() {
    }
}
