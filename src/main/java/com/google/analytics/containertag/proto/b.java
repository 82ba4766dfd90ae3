/*
 * Subclass of e for a_2; an instance is kept in a_2's field a.
 */
package com.google.analytics.containertag.proto;

final class b extends com.google.tagmanager.protobuf.e<a_2> {
    b() {
    }
}
