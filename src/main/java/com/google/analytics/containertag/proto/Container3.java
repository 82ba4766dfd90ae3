/*
 * Message holding two lists, macros of Container2 and rules of Macro, plus unknown field data
 * taken from the builder it was made from. Instances other than the default get their lists from
 * ContainerBuilder.buildPartial, which assigns them directly. toBuilder and newBuilder go the
 * other way by merging a message into a fresh ContainerBuilder.
 */
package com.google.analytics.containertag.proto;

import android.support.v4.content.g;
import com.google.tagmanager.protobuf.af;
import com.google.tagmanager.protobuf.ah;
import com.google.tagmanager.protobuf.ai;
import com.google.tagmanager.protobuf.o;
import com.google.tagmanager.protobuf.p;

import java.util.Collections;
import java.util.List;

public final class Container3 extends o implements g {
  public static ai<Container3> PARSER =
      new ContainerParser2();
  private static volatile ah descriptor = null;
  private static final Container3 defaultInstance;
  static {
    // Only the default instance runs initFields; builder-made instances receive their lists from
    // buildPartial instead.
    defaultInstance = new Container3();
    defaultInstance.initFields();
  }

  public static Container3 getDefaultInstance() {
    return defaultInstance;
  }

  private int getMacroCount() {
    return macros.size();
  }

  List<Container2> macros;

  private int getRuleCount() {
    return rules.size();
  }

  List<Macro> rules;

  /**
   * Cache for a_, with three states: -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  final com.google.tagmanager.protobuf.i unknownFields;

  Container3(p builder, byte qq) {
    this(builder);
  }

  @Override
  public final af f() {
    return toBuilder();
  }

  private Container3(p builder) {
    super((byte) 0);
    this.unknownFields = builder.h();
  }
  private Container3() {
    this.unknownFields = com.google.tagmanager.protobuf.i.a;
  }

  private void initFields() {
    macros = Collections.emptyList();
    rules = Collections.emptyList();
  }

  @Override
  public final boolean a_() {
    byte isInitialized = memoizedIsInitialized;
    // The first call walks every macro and then every rule, and stores the outcome, so later calls
    // answer from the cache without rechecking any element.
    if (isInitialized == -1) {
      for (int i = 0; i < getMacroCount(); i++) {
        if (!macros.get(i).a_()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getRuleCount(); i++) {
        if (!rules.get(i).a_()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    return isInitialized == 1;
  }

  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Container3)) {
      return super.equals(obj);
    }
    Container3 other = (Container3) obj;

    boolean result = true;
    result = result && macros.equals(other.macros);
    result = result && rules.equals(other.rules);
    return result;
  }

  public final int hashCode() {
    // b caches the hash, with 0 meaning not yet computed; a hash that really comes out as 0 is
    // recomputed on every call.
    if (b != 0) {
      return b;
    }
    int hash = 41;
    hash = (19 * hash) + getClass().hashCode();
    // Empty lists add nothing. An instance with no macros and no rules therefore hashes to 29*(779
    // + class hash) + unknownFields hash, since 19*41 = 779.
    if (getMacroCount() > 0) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + macros.hashCode();
    }
    if (getRuleCount() > 0) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + rules.hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    b = hash;
    return hash;
  }

  public static ContainerBuilder newBuilder(Container3 prototype) {
    return ContainerBuilder.create().mergeFrom(prototype);
  }
  public final ContainerBuilder toBuilder() {
    return ContainerBuilder.create().mergeFrom(this);
  }
}
