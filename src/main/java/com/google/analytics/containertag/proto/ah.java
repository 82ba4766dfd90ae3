/*
 * Binds interface z to Serving$CacheOption$CacheLevel, adding no members.
 */
package com.google.analytics.containertag.proto;

final class ah implements com.google.tagmanager.protobuf.z<Serving$CacheOption$CacheLevel> {
    ah() {
    }
}
