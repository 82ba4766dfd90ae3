/*
 * Message holding a lazily created list of ParameterEntry, an optional MutableTypeSystem$Value
 * (bit 0x1) and an optional string (bit 0x2) kept either as a String or as raw bytes. Merging with
 * a hands entries to c.a, merges value into an instance of its own and copies the string. equals
 * and hashCode read the string through getStringValue, which may convert bytes and cache the
 * result as a String. copyBuilder and clone return a new Parameter2 filled by merging this into
 * it.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.MutableTypeSystem$Value;
import com.google.tagmanager.protobuf.ae;
import com.google.tagmanager.protobuf.ah;
import com.google.tagmanager.protobuf.v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Parameter2 extends v<Parameter2> implements ah {
  private static volatile ae descriptorCache;
  private static final Parameter2 defaultInstance;
  private int bitField;
  /**
   * Holds either a String or a byte[]; every reader must handle both forms, as getStringValue and
   * the merge below do.
   */
  private Object stringValue = com.google.tagmanager.protobuf.x.a;
  private static com.google.tagmanager.protobuf.ai<Parameter2> PARSER;

  /**
   * Stays null until the first merge that brings entries; the count and list getters treat null as
   * empty.
   */
  private List<ParameterEntry> entries;

  private MutableTypeSystem$Value value;

  static {
    descriptorCache = null;
    defaultInstance = new Parameter2((byte)0);
    // The byte constructor sets nothing, so the default's fields are assigned here before e()
    // runs.
    defaultInstance.value = MutableTypeSystem$Value.b();
    defaultInstance.entries = null;
    defaultInstance.e();
    PARSER = com.google.tagmanager.protobuf.c.a(defaultInstance);
  }

  @Override
  public final ah c() {
    return copyBuilder();
  }

  @Override
  public final Object clone() {
    return copyBuilder();
  }

  private Parameter2() {
    this.value = MutableTypeSystem$Value.b();
    this.entries = null;
  }
  private Parameter2(byte qq) {}

  private void ensureEntriesIsMutable() {
    if (entries == null) {
      entries = new ArrayList<ParameterEntry>();
    }
  }

  private int getEntryCount() {
    return entries == null ? 0 : entries.size();
  }

  private List<ParameterEntry> getEntryList() {
    return entries == null ? Collections.<ParameterEntry>emptyList() :
                                Collections.<ParameterEntry>unmodifiableList(entries);
  }

  private boolean hasValue() {
    return ((bitField & 0x1) == 0x1);
  }

  private boolean hasStringValue() {
    return ((bitField & 0x2) == 0x2);
  }

  private String getStringValue() {
    Object ref = stringValue;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // The bytes are decoded on every call unless x.a(bytes) returns true. In that case the
      // String replaces the bytes, and later calls take the String path directly.
      byte[] bytes = (byte[]) ref;
      String s = com.google.tagmanager.protobuf.x.b(bytes);
      if (com.google.tagmanager.protobuf.x.a(bytes)) {
        stringValue = s;
      }
      return s;
    }
  }
  @Override
  public final boolean a_() {
    for (int i = 0; i < getEntryCount(); i++) {
      if (!entries.get(i).a_()) {
        return false;
      }
    }
    if (hasValue()) {
      if (!value.a_()) {
        return false;
      }
    }
    return true;
  }

  public static Parameter2 newInstance() {
    return new Parameter2();
  }

  public static Parameter2 getDefaultInstance() {
    return defaultInstance;
  }

  private Parameter2 copyBuilder() {
    return new Parameter2().a(this);
  }
  @Override
  public final Parameter2 a(Parameter2 other) {
    if (this == other) {
      throw new IllegalArgumentException("mergeFrom(message) called on the same message.");
    }

    g();
    if (other == defaultInstance) {
      return this;
    }
    // The target list is created only when there is something to add, so merging entry-less
    // messages leaves entries null and c.a always receives a non-null target.
    if (other.entries != null
        && !other.entries.isEmpty()) {
      ensureEntriesIsMutable();
      com.google.tagmanager.protobuf.c.a(other.entries, entries);
    }
    if (other.hasValue()) {
      // value is compared by identity with MutableTypeSystem$Value.b(). While it is still that
      // object, a fresh one from a() is put in first, so the following a() call writes into this
      // message's own value.
      if (value == MutableTypeSystem$Value.b()) {
        value = MutableTypeSystem$Value.a();
      }
      value.a(other.value);
      bitField |= 0x1;
    }
    if (other.hasStringValue()) {
      bitField |= 0x2;
      if (other.stringValue instanceof String) {
        stringValue = other.stringValue;
      } else {
        // The byte array is copied rather than shared, so this message never holds the same array
        // object as other.
        byte[] copy = Arrays.copyOf((byte[]) other.stringValue, ((byte[]) other.stringValue).length);
        stringValue = copy;
      }
    }
    this.a = a.a(other.a);
    return this;
  }

  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Parameter2)) {
      return super.equals(obj);
    }
    Parameter2 other = (Parameter2) obj;

    boolean result = true;
    // Entry lists compare through getEntryList, so a null list equals an empty one. The string
    // comparison may decode and cache bytes on both objects.
    result = result && getEntryList().equals(other.getEntryList());
    result = result && (hasValue() == other.hasValue());
    if (hasValue()) {
      result = result && value.equals(other.value);
    }
    result = result && (hasStringValue() == other.hasStringValue());
    if (hasStringValue()) {
      result = result && getStringValue().equals(other.getStringValue());
    }
    return result;
  }

  public final int hashCode() {
    int hash = 41;
    // Field numbers 1, 2 and 3 are mixed in only for present fields. For example, with just a
    // string set, hash = 53*(37*41+3) + string hash = 53*1520 + string hash = 80560 + string hash,
    // before the final 29* step with a.
    if (getEntryCount() > 0) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getEntryList().hashCode();
    }
    if (hasValue()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + value.hashCode();
    }
    if (hasStringValue()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getStringValue().hashCode();
    }
    hash = (29 * hash) + a.hashCode();
    return hash;
  }
}
