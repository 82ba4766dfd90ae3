/*
 * Holds up to two optional sub-values, an s in f and a j in g, whose presence is tracked by bits
 * in e. Instances come from the builder i: i.a() copies the builder's fields and presence bits
 * into a new g, while h() and a(g) return a fresh i already merged with an existing message so it
 * can be changed and rebuilt. The validity result from a_() and the hash are each worked out once
 * and cached in the instance. A single default instance, filled by the static block, stands for
 * the empty message and is skipped when merging.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.WireFormat$FieldType;

public final class g extends com.google.tagmanager.protobuf.o implements android.support.v4.content.g {
    public static com.google.tagmanager.protobuf.ai<g> a = new h();
    /**
     * Presence bits: bit 1 marks f as set and bit 2 marks g as set; no other bits are read or
     * written here.
     */
    int e;
    s f;
    j g;
    /**
     * Cached result of a_(): -1 means not yet checked, 0 invalid, 1 valid.
     */
    private byte h = (byte) -1;
    private static volatile com.google.tagmanager.protobuf.ah cachedInstance = null;
    /**
     * Shared empty instance returned by a(); the builder's merge compares against it by identity,
     * so it must stay the one instance.
     */
    private static final g c = new g();
    final com.google.tagmanager.protobuf.i d;

    static {
        // Runs before the registration call below, so the default passed to it already has
        // non-null f and g.
        c.i();
        com.google.tagmanager.protobuf.o.a(TypeSystem$Value.a(), c, c, null, 47497405, WireFormat$FieldType.MESSAGE,
                g.class);
    }

    private g() {
        this.d = com.google.tagmanager.protobuf.i.a;
    }

    private g(com.google.tagmanager.protobuf.p builder) {
        super((byte) 0);
        this.d = builder.h();
    }

    // Lets the builder, which cannot reach the private constructor, create instances.
    g(com.google.tagmanager.protobuf.p builder, byte unused) {
        this(builder);
    }

    public static g a() {
        return c;
    }

    public final boolean b() {
        return (this.e & 1) == 1;
    }

    public final s c() {
        return this.f;
    }

    public final boolean e() {
        return (this.e & 2) == 2;
    }

    public final j g() {
        return this.g;
    }

    private void i() {
        this.f = s.a();
        this.g = j.a();
    }

    @Override
    public final boolean a_() {
        boolean result = false;
        byte state = this.h;
        // First call only: an unset field is never checked, so a message with e of 0 is valid; the
        // outcome is stored so later calls return at once.
        if (state == (byte) -1) {
            if (b() && !this.f.a_()) {
                this.h = (byte) 0;
            } else if (!e() || this.g.a_()) {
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
            if (obj instanceof g) {
                g other = (g) obj;
                // Presence must match before values are compared, and a value is compared only
                // when set, so leftover content in an unset field is ignored.
                boolean same = b() == other.b();
                if (b()) {
                    same = same && this.f.equals(other.f);
                }
                same = same && e() == other.e();
                if (e()) {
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
        // 0 means not yet computed, so a real hash of 0 is simply recomputed on each call.
        if (this.b != 0) {
            return this.b;
        }
        int hashCode = g.class.hashCode() + 779;
        if (b()) {
            // Each set field mixes in its tag constant, 1 or 3, so presence changes the result;
            // with only f set the hash is ((H*37+1)*53+f.hashCode())*29+d.hashCode(), where H is
            // the class hash plus 779.
            hashCode = (((hashCode * 37) + 1) * 53) + this.f.hashCode();
        }
        if (e()) {
            hashCode = (((hashCode * 37) + 3) * 53) + this.g.hashCode();
        }
        hashCode = (hashCode * 29) + this.d.hashCode();
        this.b = hashCode;
        return hashCode;
    }

    public static i a(g message) {
        return i.access$2900().a(message);
    }

    /**
     * Returns a new builder holding this message's content; the builder only reassigns its own
     * fields, so edits there leave this instance unchanged.
     */
    public final i h() {
        return i.access$2900().a(this);
    }

    @Override
    public final com.google.tagmanager.protobuf.af f() {
        return h();
    }
}
