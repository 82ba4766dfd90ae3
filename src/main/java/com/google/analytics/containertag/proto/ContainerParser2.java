/*
 * Container3 parser, used as Container3.PARSER; behavior comes entirely from e.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.e;

final class ContainerParser2 extends e<Container3> {
}
