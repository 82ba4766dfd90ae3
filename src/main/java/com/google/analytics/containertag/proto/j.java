/*
 * Holds a list of m values in f, an optional TypeSystem$Value in g and an optional string in h,
 * which may stay as bytes until it is read through i(). Presence of g and h is tracked in e, while
 * the list has no bit and counts as present in the hash only when non-empty. The builder l fills
 * these fields through its a(), and g() or a(j) return a new l merged with an existing message.
 * Validity and the hash are computed once and cached; the shared default instance from a() is
 * skipped when merging.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;

import java.util.Collections;
import java.util.List;

public final class j extends com.google.tagmanager.protobuf.o implements android.support.v4.content.g {
    public static com.google.tagmanager.protobuf.ai<j> a = new k();
    /**
     * Presence bits: 1 marks g as set and 2 marks h as set.
     */
    int e;
    List<m> f;
    TypeSystem$Value g;
    /**
     * Either a String or a com.google.tagmanager.protobuf.i holding bytes; i() reads it as text.
     */
    Object h;
    /**
     * Cached result of a_(): -1 means unknown, 0 invalid, 1 valid.
     */
    private byte i = (byte) -1;
    private static volatile com.google.tagmanager.protobuf.ah j = null;
    /**
     * Shared empty instance; builders detect it by identity and skip merging it.
     */
    private static final j c = new j();
    final com.google.tagmanager.protobuf.i d;

    static {
        c.j();
    }

    private j() {
        this.d = com.google.tagmanager.protobuf.i.a;
    }

    private j(com.google.tagmanager.protobuf.p builder) {
        super((byte) 0);
        this.d = builder.h();
    }

    // Lets the builder, which cannot reach the private constructor, create instances.
    j(com.google.tagmanager.protobuf.p builder, byte unused) {
        this(builder);
    }

    public static j a() {
        return c;
    }

    private int h() {
        return this.f.size();
    }

    public final boolean b() {
        return (this.e & 1) == 1;
    }

    public final TypeSystem$Value c() {
        return this.g;
    }

    public final boolean e() {
        return (this.e & 2) == 2;
    }

    // The value may still be held as bytes; the decoded string replaces them when the check allows.
    private String i() {
        Object value = this.h;
        if (value instanceof String) {
            return (String) value;
        }
        com.google.tagmanager.protobuf.i bytes = (com.google.tagmanager.protobuf.i) value;
        String text = bytes.e();
        if (bytes.f()) {
            this.h = text;
        }
        return text;
    }

    private void j() {
        // An empty immutable list, the default value and an empty string keep the default instance
        // free of null fields.
        this.f = Collections.emptyList();
        this.g = TypeSystem$Value.a();
        this.h = "";
    }

    @Override
    public final boolean a_() {
        boolean result = false;
        byte state = this.i;
        if (state == (byte) -1) {
            // Every list element must be valid; the first failure is cached and returned without
            // checking the rest.
            for (int index = 0; index < h(); index++) {
                if (!this.f.get(index).a_()) {
                    this.i = (byte) 0;
                    return false;
                }
            }
            // The string h is never checked here, and g only when its bit is set.
            if (!b() || this.g.a_()) {
                this.i = (byte) 1;
                result = true;
            } else {
                this.i = (byte) 0;
            }
            return result;
        } else if (state == (byte) 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj != this) {
            if (obj instanceof j) {
                j other = (j) obj;
                // The lists are compared in full with no presence bit, so two messages with empty
                // lists match on this field.
                boolean same = this.f.equals(other.f);
                same = same && b() == other.b();
                if (b()) {
                    same = same && this.g.equals(other.g);
                }
                same = same && e() == other.e();
                if (e()) {
                    // Comparing h goes through i(), which may replace stored bytes with their text
                    // in both messages.
                    same = same && i().equals(other.i());
                }
                return same;
            }
            result = super.equals(obj);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        if (this.b != 0) {
            return this.b;
        }
        int hashCode = j.class.hashCode() + 779;
        // An empty list adds nothing, so it hashes like an unset field; the tag constants 1, 2 and
        // 3 keep an equal value in different fields from hashing alike.
        if (h() > 0) {
            hashCode = (((hashCode * 37) + 1) * 53) + this.f.hashCode();
        }
        if (b()) {
            hashCode = (((hashCode * 37) + 2) * 53) + this.g.hashCode();
        }
        if (e()) {
            hashCode = (((hashCode * 37) + 3) * 53) + i().hashCode();
        }
        hashCode = (hashCode * 29) + this.d.hashCode();
        this.b = hashCode;
        return hashCode;
    }

    public static l a(j message) {
        return l.access$2900().a(message);
    }

    public final l g() {
        return l.access$2900().a(this);
    }

    @Override
    public final com.google.tagmanager.protobuf.af f() {
        return g();
    }
}
