/*
 * Builds Container2 messages from six Macro lists and one TypeSystem$Value, all merged in from
 * other Container2 messages. Each list uses the same copy-on-write scheme as ContainerBuilder:
 * bits 0x1 to 0x20 of bitField mark the list at that position as a private ArrayList, and a clear
 * bit means it may be shared with a message. Bit 0x40 records that a value was merged in.
 * buildPartial hands everything to the result, e adds the a_ check, and copy clones by building
 * partially and merging into a new builder.
 */
package com.google.analytics.containertag.proto;

import android.support.v4.content.g;
import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.ae;
import com.google.tagmanager.protobuf.av;
import com.google.tagmanager.protobuf.b;
import com.google.tagmanager.protobuf.o;
import com.google.tagmanager.protobuf.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MacroBuilder2 extends p implements g {
  private int bitField;
  private List<Macro> predicates = Collections.emptyList();

  private List<Macro> negatedPredicates = Collections.emptyList();

  private List<Macro> setupTags = Collections.emptyList();

  private List<Macro> teardownTags = Collections.emptyList();

  private List<Macro> ruleExceptions = Collections.emptyList();

  private List<Macro> blockedRules = Collections.emptyList();

  /**
   * Starts as TypeSystem$Value.a(). Bit 0x40, not this field, decides whether the built message
   * gets bit 0x1 in its bitField0.
   */
  private TypeSystem$Value value = TypeSystem$Value.a();

  static MacroBuilder2 create() {
    return new MacroBuilder2();
  }

  @Override
  public final p a(o message) {
    return mergeFrom((Container2) message);
  }

  @Override
  public final p b() {
    return copy();
  }

  @Override
  public final b c() {
    return copy();
  }

  @Override
  public final Object clone() {
    return copy();
  }

  @Override
  public final ae e() {
    Container2 result = buildPartial();
    if (!result.a_()) {
      throw new av();
    }
    return result;
  }

  MacroBuilder2() {}

  private MacroBuilder2 copy() {
    return new MacroBuilder2().mergeFrom(buildPartial());
  }

  private Container2 buildPartial() {
    Container2 result = new Container2(this, (byte) 0);
    // from_bitField is read before the list bits are cleared below. Only bit 0x40 of it is used,
    // and it becomes bit 0x1 of the result's bitField0.
    int from_bitField = bitField;
    int to_bitField = 0;
    if ((bitField & 0x1) == 0x1) {
      predicates = Collections.unmodifiableList(predicates);
      bitField = (bitField & ~0x1);
    }
    // Builder fields map to message fields by position, not by name: predicates to tags,
    // negatedPredicates to setupTags, setupTags to teardownTags, teardownTags to firingRules,
    // ruleExceptions to blockingRules and blockedRules to exceptionRules. mergeFrom reads them
    // back in the same pairing, so changing one side means changing the other.
    result.tags = predicates;
    if ((bitField & 0x2) == 0x2) {
      negatedPredicates = Collections.unmodifiableList(negatedPredicates);
      bitField = (bitField & ~0x2);
    }
    result.setupTags = negatedPredicates;
    if ((bitField & 0x4) == 0x4) {
      setupTags = Collections.unmodifiableList(setupTags);
      bitField = (bitField & ~0x4);
    }
    result.teardownTags = setupTags;
    if ((bitField & 0x8) == 0x8) {
      teardownTags = Collections.unmodifiableList(teardownTags);
      bitField = (bitField & ~0x8);
    }
    result.firingRules = teardownTags;
    if ((bitField & 0x10) == 0x10) {
      ruleExceptions = Collections.unmodifiableList(ruleExceptions);
      bitField = (bitField & ~0x10);
    }
    result.blockingRules = ruleExceptions;
    if ((bitField & 0x20) == 0x20) {
      blockedRules = Collections.unmodifiableList(blockedRules);
      bitField = (bitField & ~0x20);
    }
    result.exceptionRules = blockedRules;
    if ((from_bitField & 0x40) == 0x40) {
      to_bitField |= 0x1;
    }
    // value is assigned even when bit 0x40 is clear, so the result receives at least the starting
    // TypeSystem$Value.a() while its bit 0x1 stays unset.
    result.type = value;
    result.bitField0 = to_bitField;
    return result;
  }

  public final MacroBuilder2 mergeFrom(Container2 other) {
    if (other == Container2.getDefaultInstance()) {
      return this;
    }
    // Each of the six lists uses the same adopt-or-append steps. An empty list takes other's list
    // by reference with its bit cleared. Otherwise it is copied into an ArrayList once, its bit is
    // set, and other's items are appended.
    if (!other.tags.isEmpty()) {
      if (predicates.isEmpty()) {
        predicates = other.tags;
        bitField = (bitField & ~0x1);
      } else {
        if ((bitField & 0x1) != 0x1) {
          predicates = new ArrayList<Macro>(predicates);
          bitField |= 0x1;
        }
        predicates.addAll(other.tags);
      }
    }

    if (!other.setupTags.isEmpty()) {
      if (negatedPredicates.isEmpty()) {
        negatedPredicates = other.setupTags;
        bitField = (bitField & ~0x2);
      } else {
        if ((bitField & 0x2) != 0x2) {
          negatedPredicates = new ArrayList<Macro>(negatedPredicates);
          bitField |= 0x2;
        }
        negatedPredicates.addAll(other.setupTags);
      }
    }

    if (!other.teardownTags.isEmpty()) {
      if (setupTags.isEmpty()) {
        setupTags = other.teardownTags;
        bitField = (bitField & ~0x4);
      } else {
        if ((bitField & 0x4) != 0x4) {
          setupTags = new ArrayList<Macro>(setupTags);
          bitField |= 0x4;
        }
        setupTags.addAll(other.teardownTags);
      }
    }

    if (!other.firingRules.isEmpty()) {
      if (teardownTags.isEmpty()) {
        teardownTags = other.firingRules;
        bitField = (bitField & ~0x8);
      } else {
        if ((bitField & 0x8) != 0x8) {
          teardownTags = new ArrayList<Macro>(teardownTags);
          bitField |= 0x8;
        }
        teardownTags.addAll(other.firingRules);
      }
    }

    if (!other.blockingRules.isEmpty()) {
      if (ruleExceptions.isEmpty()) {
        ruleExceptions = other.blockingRules;
        bitField = (bitField & ~0x10);
      } else {
        if ((bitField & 0x10) != 0x10) {
          ruleExceptions = new ArrayList<Macro>(ruleExceptions);
          bitField |= 0x10;
        }
        ruleExceptions.addAll(other.blockingRules);
      }
    }

    if (!other.exceptionRules.isEmpty()) {
      if (blockedRules.isEmpty()) {
        blockedRules = other.exceptionRules;
        bitField = (bitField & ~0x20);
      } else {
        if ((bitField & 0x20) != 0x20) {
          blockedRules = new ArrayList<Macro>(blockedRules);
          bitField |= 0x20;
        }
        blockedRules.addAll(other.exceptionRules);
      }
    }

    if (other.hasType()) {
      TypeSystem$Value incoming = other.getType();
      // When an earlier value was already merged and is not the starting object, the current and
      // incoming values go through TypeSystem$Value.a(value).a(incoming).a() and that result is
      // kept. Otherwise incoming replaces value outright, so the first merge keeps other's object
      // itself.
      if ((bitField & 0x40) == 0x40
          && value != TypeSystem$Value.a()) {
        value = TypeSystem$Value.a(value).a(incoming).a();
      } else {
        value = incoming;
      }
      bitField |= 0x40;
    }
    this.a(this.h().a(other.unknownFields));
    return this;
  }

  /**
   * Checks list items in the same order buildPartial assigns them. value is checked only when bit
   * 0x40 is set, so the starting value never fails this.
   */
  @Override
  public final boolean a_() {
    for (int i = 0; i < predicates.size(); i++) {
      if (!predicates.get(i).a_()) {
        return false;
      }
    }
    for (int i = 0; i < negatedPredicates.size(); i++) {
      if (!negatedPredicates.get(i).a_()) {
        return false;
      }
    }
    for (int i = 0; i < setupTags.size(); i++) {
      if (!setupTags.get(i).a_()) {
        return false;
      }
    }
    for (int i = 0; i < teardownTags.size(); i++) {
      if (!teardownTags.get(i).a_()) {
        return false;
      }
    }
    for (int i = 0; i < ruleExceptions.size(); i++) {
      if (!ruleExceptions.get(i).a_()) {
        return false;
      }
    }
    for (int i = 0; i < blockedRules.size(); i++) {
      if (!blockedRules.get(i).a_()) {
        return false;
      }
    }
    if (((bitField & 0x40) == 0x40)) {
      if (!value.a_()) {
        return false;
      }
    }
    return true;
  }
}
