/*
 * Empty subclass of com.google.tagmanager.protobuf.e typed to j; j.a holds its single instance.
 */
package com.google.analytics.containertag.proto;

final class k extends com.google.tagmanager.protobuf.e<j> {
    k() {
    }
}
