/*
 * Subclass of e for Serving$CacheOption, adding only a constructor.
 */
package com.google.analytics.containertag.proto;

final class af extends com.google.tagmanager.protobuf.e<Serving$CacheOption> {
    af() {
    }
}
