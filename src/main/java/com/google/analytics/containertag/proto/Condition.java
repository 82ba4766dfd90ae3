/*
 * Message with two optional sub-messages: a RuleSet in settings (bit 0x1 of bitField) and a
 * Parameter2 in argument (bit 0x2). The static block builds the default instance and the parser.
 * It then registers Condition through o.a against MutableTypeSystem$Value.b(), with field number
 * 47497405 and type MESSAGE. Merging via a fills this instance from another one, and copyBuilder,
 * clone and c all return a new Condition filled that way.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.MutableTypeSystem$Value;
import com.google.tagmanager.protobuf.WireFormat$FieldType;
import com.google.tagmanager.protobuf.ae;
import com.google.tagmanager.protobuf.ah;
import com.google.tagmanager.protobuf.v;

public final class Condition extends v<Condition> implements ah {
  private static volatile ae descriptorCache;
  private static final Condition defaultInstance;
  private int bitField;
  private static com.google.tagmanager.protobuf.ai<Condition> PARSER;

  private Parameter2 argument;

  private RuleSet settings;

  public static Condition newInstance() {
    return new Condition();
  }

  static {
    descriptorCache = null;
    defaultInstance = new Condition((byte)0);
    // The byte constructor sets no fields, so initFields runs here before e() is called on the
    // default instance.
    defaultInstance.initFields();
    defaultInstance.e();
    PARSER = com.google.tagmanager.protobuf.c.a(defaultInstance);
    com.google.tagmanager.protobuf.o.a(MutableTypeSystem$Value.b(),
        defaultInstance,
        defaultInstance,
        null,
        47497405,
        WireFormat$FieldType.MESSAGE,
        Condition.class);
  }

  @Override
  public final ah c() {
    return copyBuilder();
  }

  @Override
  public final Object clone() {
    return copyBuilder();
  }

  private Condition() {
    initFields();
  }

  private void initFields() {
    settings = RuleSet.getDefaultInstance();
    argument = Parameter2.getDefaultInstance();
  }

  public static Condition getDefaultInstance() {
    return defaultInstance;
  }

  private Condition(byte qq) {}

  private boolean hasSettings() {
    return ((bitField & 0x1) == 0x1);
  }
  private boolean hasArgument() {
    return ((bitField & 0x2) == 0x2);
  }
  /**
   * Unset fields are skipped, so the result is false only when a present sub-message's own a_
   * returns false.
   */
  @Override
  public final boolean a_() {
    if (hasSettings()) {
      if (!settings.a_()) {
        return false;
      }
    }
    if (hasArgument()) {
      if (!argument.a_()) {
        return false;
      }
    }
    return true;
  }

  private Condition copyBuilder() {
    return new Condition().a(this);
  }

  @Override
  public final Condition a(Condition other) {
    if (this == other) {
      throw new IllegalArgumentException("mergeFrom(message) called on the same message.");
    }

    // g() runs before the default-instance shortcut, so it is called even when the merge turns out
    // to add nothing.
    g();
    if (other == defaultInstance) {
      return this;
    }
    if (other.hasSettings()) {
      // When settings is still RuleSet's default instance, a new RuleSet replaces it first, so the
      // following a() call acts on an object this Condition holds alone. argument below is handled
      // the same way with Parameter2.
      if (settings == RuleSet.getDefaultInstance()) {
        settings = RuleSet.newInstance();
      }
      settings.a(other.settings);
      bitField |= 0x1;
    }
    if (other.hasArgument()) {
      if (argument == Parameter2.getDefaultInstance()) {
        argument = Parameter2.newInstance();
      }
      argument.a(other.argument);
      bitField |= 0x2;
    }
    this.a = a.a(other.a);
    return this;
  }

  public final boolean equals(final Object obj) {
    if (obj == this) {
    return true;
    }
    if (!(obj instanceof Condition)) {
    return super.equals(obj);
    }
    Condition other = (Condition) obj;

    boolean result = true;
    // Presence flags must match before values are compared, so a set field never equals an unset
    // one, whatever it contains.
    result = result && (hasSettings() == other.hasSettings());
    if (hasSettings()) {
    result = result && settings.equals(other.settings);
    }
    result = result && (hasArgument() == other.hasArgument());
    if (hasArgument()) {
    result = result && argument.equals(other.argument);
    }
    return result;
  }

  public final int hashCode() {
    // Each present field mixes in its field number and then its hash. For example, settings alone
    // gives 53*(37*41+1) + settings hash = 80454 + settings hash, before the final 29* step with
    // a. argument mixes in field number 3 the same way.
    int hash = 41;
    if (hasSettings()) {
    hash = (37 * hash) + 1;
    hash = (53 * hash) + settings.hashCode();
    }
    if (hasArgument()) {
    hash = (37 * hash) + 3;
    hash = (53 * hash) + argument.hashCode();
    }
    hash = (29 * hash) + a.hashCode();
    return hash;
  }
}
