/*
 * Empty subclass of com.google.tagmanager.protobuf.e typed to g; g.a holds its single instance.
 */
package com.google.analytics.containertag.proto;

final class h extends com.google.tagmanager.protobuf.e<g> {
    h() {
    }
}
