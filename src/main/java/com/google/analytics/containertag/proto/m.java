/*
 * Holds an optional string in f, kept as text or bytes until it is read through g(), and an
 * optional TypeSystem$Value in g, with presence bits in e. The builder o creates instances through
 * the package-level constructor, and f() returns a new o already merged with this message.
 * Validity depends only on g; both it and the hash are computed once and cached in the instance.
 * The default instance from a() is what builders skip when merging.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;

public final class m extends com.google.tagmanager.protobuf.o implements android.support.v4.content.g {
    public static com.google.tagmanager.protobuf.ai<m> a = new n();
    private static volatile com.google.tagmanager.protobuf.ah i = null;
    private static final m c = new m();
    /**
     * Presence bits: 1 marks f as set and 2 marks g as set.
     */
    int e;
    /**
     * Either a String or a com.google.tagmanager.protobuf.i holding bytes; g() reads it as text.
     */
    Object f;
    TypeSystem$Value g;
    /**
     * Cached result of a_(): -1 means unknown, 0 invalid, 1 valid.
     */
    private byte h = (byte) -1;
    final com.google.tagmanager.protobuf.i d;

    static {
        c.h();
    }

    private m() {
        this.d = com.google.tagmanager.protobuf.i.a;
    }

    private m(com.google.tagmanager.protobuf.p builder) {
        super((byte) 0);
        this.d = builder.h();
    }

    // Lets the builder, which cannot reach the private constructor, create instances.
    m(com.google.tagmanager.protobuf.p builder, byte unused) {
        this(builder);
    }

    public static m a() {
        return c;
    }

    public final boolean b() {
        return (this.e & 1) == 1;
    }

    public final boolean c() {
        return (this.e & 2) == 2;
    }

    public final TypeSystem$Value e() {
        return this.g;
    }

    // The value may still be held as bytes; the decoded string replaces them when the check allows.
    private String g() {
        Object value = this.f;
        if (value instanceof String) {
            return (String) value;
        }
        com.google.tagmanager.protobuf.i bytes = (com.google.tagmanager.protobuf.i) value;
        String text = bytes.e();
        if (bytes.f()) {
            this.f = text;
        }
        return text;
    }

    private void h() {
        // An empty string and the default value keep the shared instance free of null fields.
        this.f = "";
        this.g = TypeSystem$Value.a();
    }

    @Override
    public final boolean a_() {
        boolean result = false;
        byte state = this.h;
        if (state == (byte) -1) {
            // The string is never checked, and an unset g makes the message valid whatever it
            // holds.
            if (!c() || this.g.a_()) {
                this.h = (byte) 1;
                result = true;
            } else {
                this.h = (byte) 0;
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
            if (obj instanceof m) {
                m other = (m) obj;
                // Presence is compared first and each value only when set; the string comparison
                // goes through g(), which may cache decoded text in both messages.
                boolean same = b() == other.b();
                if (b()) {
                    same = same && g().equals(other.g());
                }
                same = same && c() == other.c();
                if (c()) {
                    same = same && this.g.equals(other.g);
                }
                return same;
            }
            result = super.equals(obj);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a real hash of 0 is recomputed on every call.
        if (this.b != 0) {
            return this.b;
        }
        int hashCode = m.class.hashCode() + 779;
        if (b()) {
            // The string mixes in tag constant 1 and the value 2, so moving the same content
            // between fields changes the hash.
            hashCode = (((hashCode * 37) + 1) * 53) + g().hashCode();
        }
        if (c()) {
            hashCode = (((hashCode * 37) + 2) * 53) + this.g.hashCode();
        }
        hashCode = (hashCode * 29) + this.d.hashCode();
        this.b = hashCode;
        return hashCode;
    }

    @Override
    public final com.google.tagmanager.protobuf.af f() {
        return o.access$2900().a(this);
    }
}
