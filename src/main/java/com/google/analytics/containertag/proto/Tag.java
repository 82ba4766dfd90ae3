/*
 * Message with an optional RuleSet in settings (bit 0x1 of bitField) and a lazily created list of
 * Parameter2. Merging via a folds other's settings into a RuleSet of its own and passes other's
 * parameters to c.a. a_, equals and hashCode use the presence bit for settings and treat a null
 * parameter list as empty. copyBuilder and clone return a new Tag filled by merging this into it.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.ae;
import com.google.tagmanager.protobuf.ah;
import com.google.tagmanager.protobuf.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tag extends v<Tag> implements ah {
  private static volatile ae descriptorCache;
  private static final Tag defaultInstance;
  private int bitField;
  private static com.google.tagmanager.protobuf.ai<Tag> PARSER;

  private List<Parameter2> parameters;

  private RuleSet settings;

  static {
    descriptorCache = null;
    defaultInstance = new Tag((byte)0);
    // The byte constructor skips field setup, so the default instance gets its settings
    // placeholder and null list here before e().
    defaultInstance.settings = RuleSet.getDefaultInstance();
    defaultInstance.parameters = null;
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

  private Tag() {
    this.settings = RuleSet.getDefaultInstance();
    this.parameters = null;
  }
  private Tag(byte qq) {}

  public static Tag newInstance() {
    return new Tag();
  }

  public static Tag getDefaultInstance() {
    return defaultInstance;
  }

  private boolean hasSettings() {
    return ((bitField & 0x1) == 0x1);
  }

  private void ensureParametersIsMutable() {
    if (parameters == null) {
      parameters = new ArrayList<Parameter2>();
    }
  }

  private int getParameterCount() {
    return parameters == null ? 0 : parameters.size();
  }

  private List<Parameter2> getParameterList() {
    return parameters == null ? Collections.<Parameter2>emptyList() :
                                Collections.<Parameter2>unmodifiableList(parameters);
  }

  /**
   * Settings are checked only when present, then each parameter in list order; the first failure
   * returns false.
   */
  @Override
  public final boolean a_() {
    if (hasSettings()) {
      if (!settings.a_()) {
        return false;
      }
    }
    for (int i = 0; i < getParameterCount(); i++) {
      if (!parameters.get(i).a_()) {
        return false;
      }
    }
    return true;
  }

  private Tag copyBuilder() {
    return new Tag().a(this);
  }

  @Override
  public final Tag a(Tag other) {
    if (this == other) {
      throw new IllegalArgumentException("mergeFrom(message) called on the same message.");
    }

    // g() runs before the default-instance shortcut, so it is called even when nothing is merged.
    g();
    if (other == defaultInstance) {
      return this;
    }
    if (other.hasSettings()) {
      // A Tag that has not yet received settings still points at RuleSet's default instance. A new
      // RuleSet is therefore put in before the merge, so the merge acts on an object this Tag
      // holds alone.
      if (settings == RuleSet.getDefaultInstance()) {
        settings = RuleSet.newInstance();
      }
      settings.a(other.settings);
      bitField |= 0x1;
    }
    // parameters is allocated only when other actually has parameters, so c.a always receives a
    // non-null target and merges without parameters leave the field null.
    if (other.parameters != null
        && !other.parameters.isEmpty()) {
      ensureParametersIsMutable();
      com.google.tagmanager.protobuf.c.a(other.parameters, parameters);
    }
    this.a = a.a(other.a);
    return this;
  }

  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Tag)) {
      return super.equals(obj);
    }
    Tag other = (Tag) obj;

    boolean result = true;
    result = result && (hasSettings() == other.hasSettings());
    if (hasSettings()) {
      result = result && settings.equals(other.settings);
    }
    // getParameterList turns null into an empty list, so a Tag with a null list equals one whose
    // list is empty.
    result = result && getParameterList().equals(other.getParameterList());
    return result;
  }

  public final int hashCode() {
    // For example, settings alone gives 53*(37*41+1) + settings hash = 80454 + settings hash.
    // Parameters then mix in field number 2 the same way, and a is folded in last with 29.
    int hash = 41;
    if (hasSettings()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + settings.hashCode();
    }
    if (getParameterCount() > 0) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getParameterList().hashCode();
    }
    hash = (29 * hash) + a.hashCode();
    return hash;
  }
}
