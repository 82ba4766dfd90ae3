/*
 * Empty subclass of com.google.tagmanager.protobuf.e typed to m; m.a holds its single instance.
 */
package com.google.analytics.containertag.proto;

final class n extends com.google.tagmanager.protobuf.e<m> {
    n() {
    }
}
