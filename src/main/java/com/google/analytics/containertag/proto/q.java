/*
 * Empty subclass of com.google.tagmanager.protobuf.e typed to p; p.a holds its single instance.
 */
package com.google.analytics.containertag.proto;

final class q extends com.google.tagmanager.protobuf.e<p> {
    q() {
    }
}
