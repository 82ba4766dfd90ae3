/*
 * Holds six lists of j values, f through k, and an optional TypeSystem$Value in l whose presence
 * is bit 1 of e. The lists have no presence bits: an empty list adds nothing to the hash and
 * equals another empty list. a_() checks every element of every list and then l, caching the
 * outcome, and hashCode likewise caches its result. f() returns an r builder merged with this
 * message. The static block fills the shared default instance with empty lists and the default
 * value.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;

import java.util.Collections;
import java.util.List;

public final class p extends com.google.tagmanager.protobuf.o implements android.support.v4.content.g {
    public static com.google.tagmanager.protobuf.ai<p> a = new q();
    /**
     * Only bit 1 is used, marking l as set.
     */
    int e;
    List<j> f;
    List<j> g;
    List<j> h;
    List<j> i;
    List<j> j;
    List<j> k;
    TypeSystem$Value l;
    /**
     * Cached result of a_(): -1 means unknown, 0 invalid, 1 valid.
     */
    private byte m = (byte) -1;
    private static volatile com.google.tagmanager.protobuf.ah n = null;
    /**
     * Shared empty instance returned by a().
     */
    private static final p c = new p();
    final com.google.tagmanager.protobuf.i d;

    static {
        c.l();
    }

    private p() {
        this.d = com.google.tagmanager.protobuf.i.a;
    }

    private p(com.google.tagmanager.protobuf.p builder) {
        super((byte) 0);
        this.d = builder.h();
    }

    // Lets the builder, which cannot reach the private constructor, create instances.
    p(com.google.tagmanager.protobuf.p builder, byte unused) {
        this(builder);
    }

    public static p a() {
        return c;
    }

    private int e() {
        return this.f.size();
    }

    private int g() {
        return this.g.size();
    }

    private int h() {
        return this.h.size();
    }

    private int i() {
        return this.i.size();
    }

    private int j() {
        return this.j.size();
    }

    private int k() {
        return this.k.size();
    }

    public final boolean b() {
        return (this.e & 1) == 1;
    }

    public final TypeSystem$Value c() {
        return this.l;
    }

    private void l() {
        // Empty immutable lists and the default value keep the default instance free of null
        // fields.
        this.f = Collections.emptyList();
        this.g = Collections.emptyList();
        this.h = Collections.emptyList();
        this.i = Collections.emptyList();
        this.j = Collections.emptyList();
        this.k = Collections.emptyList();
        this.l = TypeSystem$Value.a();
    }

    @Override
    public final boolean a_() {
        boolean result = false;
        byte state = this.m;
        // First call: the lists are scanned in the order f, g, h, i, j, k, and the first invalid
        // element stops the scan and caches 0; l is checked last and only when bit 1 is set.
        if (state == (byte) -1) {
            for (int index = 0; index < e(); index++) {
                if (!this.f.get(index).a_()) {
                    this.m = (byte) 0;
                    return false;
                }
            }
            for (int index = 0; index < g(); index++) {
                if (!this.g.get(index).a_()) {
                    this.m = (byte) 0;
                    return false;
                }
            }
            for (int index = 0; index < h(); index++) {
                if (!this.h.get(index).a_()) {
                    this.m = (byte) 0;
                    return false;
                }
            }
            for (int index = 0; index < i(); index++) {
                if (!this.i.get(index).a_()) {
                    this.m = (byte) 0;
                    return false;
                }
            }
            for (int index = 0; index < j(); index++) {
                if (!this.j.get(index).a_()) {
                    this.m = (byte) 0;
                    return false;
                }
            }
            for (int index = 0; index < k(); index++) {
                if (!this.k.get(index).a_()) {
                    this.m = (byte) 0;
                    return false;
                }
            }
            if (!b() || this.l.a_()) {
                this.m = (byte) 1;
                result = true;
            } else {
                this.m = (byte) 0;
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
            if (obj instanceof p) {
                p other = (p) obj;
                // All six lists are compared element by element whatever their size, then the
                // presence of l, then l itself only when set.
                boolean same = this.f.equals(other.f);
                same = same && this.g.equals(other.g);
                same = same && this.h.equals(other.h);
                same = same && this.i.equals(other.i);
                same = same && this.j.equals(other.j);
                same = same && this.k.equals(other.k);
                same = same && b() == other.b();
                if (b()) {
                    same = same && this.l.equals(other.l);
                }
                return same;
            }
            result = super.equals(obj);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a real hash of 0 is recomputed each time.
        if (this.b != 0) {
            return this.b;
        }
        int hashCode = p.class.hashCode() + 779;
        // Each non-empty list mixes in its tag constant 1 to 6 and l adds 7, so equal lists in
        // different positions hash differently; with only f non-empty the result is
        // ((H*37+1)*53+f.hashCode())*29+d.hashCode(), where H is the class hash plus 779.
        if (e() > 0) {
            hashCode = (((hashCode * 37) + 1) * 53) + this.f.hashCode();
        }
        if (g() > 0) {
            hashCode = (((hashCode * 37) + 2) * 53) + this.g.hashCode();
        }
        if (h() > 0) {
            hashCode = (((hashCode * 37) + 3) * 53) + this.h.hashCode();
        }
        if (i() > 0) {
            hashCode = (((hashCode * 37) + 4) * 53) + this.i.hashCode();
        }
        if (j() > 0) {
            hashCode = (((hashCode * 37) + 5) * 53) + this.j.hashCode();
        }
        if (k() > 0) {
            hashCode = (((hashCode * 37) + 6) * 53) + this.k.hashCode();
        }
        if (b()) {
            hashCode = (((hashCode * 37) + 7) * 53) + this.l.hashCode();
        }
        hashCode = (hashCode * 29) + this.d.hashCode();
        this.b = hashCode;
        return hashCode;
    }

    @Override
    public final com.google.tagmanager.protobuf.af f() {
        return r.access$2900().a(this);
    }
}
