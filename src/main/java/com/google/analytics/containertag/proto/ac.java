/*
 * Binds interface z to MutableServing$CacheOption$CacheLevel, adding no members.
 */
package com.google.analytics.containertag.proto;

final class ac implements com.google.tagmanager.protobuf.z<MutableServing$CacheOption$CacheLevel> {
    ac() {
    }
}
