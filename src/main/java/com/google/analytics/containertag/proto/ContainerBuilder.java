/*
 * Builds Container3 messages by collecting macro and rule lists merged in from other messages.
 * Lists are copy-on-write: bit 0x1 of bitField marks macros, and 0x2 marks rules, as a private
 * ArrayList this builder may append to. A clear bit means the list may be shared with a message.
 * buildPartial hands the lists to the result and clears the bits, e adds the a_ check, and
 * copyBuilder clones by building partially and merging into a new builder.
 */
package com.google.analytics.containertag.proto;

import android.support.v4.content.g;
import com.google.tagmanager.protobuf.ae;
import com.google.tagmanager.protobuf.av;
import com.google.tagmanager.protobuf.b;
import com.google.tagmanager.protobuf.o;
import com.google.tagmanager.protobuf.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContainerBuilder extends p implements g {
  private int bitField;
  private List<Container2> macros = Collections.emptyList();

  private List<Macro> rules = Collections.emptyList();

  static ContainerBuilder create() {
    return new ContainerBuilder();
  }

  @Override
  public final p a(o message) {
    return mergeFrom((Container3) message);
  }

  @Override
  public final p b() {
    return copyBuilder();
  }

  @Override
  public final b c() {
    return copyBuilder();
  }

  @Override
  public final Object clone() {
    return copyBuilder();
  }

  /**
   * Builds without another copy and throws av if any macro or rule fails its a_ check.
   */
  @Override
  public final ae e() {
    Container3 result = buildPartial();
    if (!result.a_()) {
      throw new av();
    }
    return result;
  }

  ContainerBuilder() {}

  private ContainerBuilder copyBuilder() {
    return new ContainerBuilder().mergeFrom(buildPartial());
  }

  public final Container3 buildPartial() {
    Container3 result = new Container3(this, (byte) 0);
    // The private list is wrapped as unmodifiable and its bit cleared before the result shares it,
    // so a later merge copies it again instead of appending to a list the built message now holds.
    if ((bitField & 0x1) == 0x1) {
      macros = Collections.unmodifiableList(macros);
      bitField = (bitField & ~0x1);
    }
    result.macros = macros;
    if ((bitField & 0x2) == 0x2) {
      rules = Collections.unmodifiableList(rules);
      bitField = (bitField & ~0x2);
    }
    result.rules = rules;
    return result;
  }

  public final ContainerBuilder mergeFrom(Container3 other) {
    if (other == Container3.getDefaultInstance()) {
      return this;
    }
    if (!other.macros.isEmpty()) {
      // An empty target adopts other's list by reference with its bit cleared. A later merge then
      // copies before adding. For example, merging A with [m1] and then B with [m2] leaves A's
      // list as [m1], while this builder holds a new ArrayList [m1, m2].
      if (macros.isEmpty()) {
        macros = other.macros;
        bitField = (bitField & ~0x1);
      } else {
        if ((bitField & 0x1) != 0x1) {
          macros = new ArrayList<Container2>(macros);
          bitField |= 0x1;
        }
        macros.addAll(other.macros);
      }
    }

    if (!other.rules.isEmpty()) {
      if (rules.isEmpty()) {
        rules = other.rules;
        bitField = (bitField & ~0x2);
      } else {
        if ((bitField & 0x2) != 0x2) {
          rules = new ArrayList<Macro>(rules);
          bitField |= 0x2;
        }
        rules.addAll(other.rules);
      }
    }

    this.a(this.h().a(other.unknownFields));
    return this;
  }

  @Override
  public final boolean a_() {
    for (int i = 0; i < macros.size(); i++) {
      if (!macros.get(i).a_()) {
        return false;
      }
    }
    for (int i = 0; i < rules.size(); i++) {
      if (!rules.get(i).a_()) {
        return false;
      }
    }
    return true;
  }
}
