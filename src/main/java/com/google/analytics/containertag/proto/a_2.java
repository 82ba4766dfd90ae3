/*
 * Holds a message value made of an optional s in f, marked present by bit 1 of e, and a list of j
 * in g. Instances come either from builder c, whose a() fills these package-private fields, or
 * from the shared default returned by a(), which has s.a() and an empty list. e() and the static
 * a(a_2) return a new c already merged with a message. The a_() result and the hash are each
 * computed once and then cached.
 */
package com.google.analytics.containertag.proto;

import java.util.Collections;
import java.util.List;

public final class a_2 extends com.google.tagmanager.protobuf.o implements android.support.v4.content.g {
    public static com.google.tagmanager.protobuf.ai<a_2> a = new b();
    private static volatile com.google.tagmanager.protobuf.ah i_2 = null;
    private static final a_2 c_3 = new a_2();
    /**
     * Presence bits: only bit 1 is used here, meaning f was set; b() reads it, and a_(), equals
     * and hashCode consult f only when it is set.
     */
    int e;
    s f;
    List<j> g;
    // Cached result of a_(): -1 not yet computed, 0 false, 1 true
    private byte h;
    /**
     * Set from the builder's h() or, for the default, from i.a; it takes part in hashCode but not
     * in equals.
     */
    final com.google.tagmanager.protobuf.i d;

    static {
        // Gives the default instance s.a() and an empty list, so its getters never return null.
        c_3.h();
    }

    a_2(com.google.tagmanager.protobuf.p builder, byte ignored) {
        this(builder);
    }

    @Override
    public final com.google.tagmanager.protobuf.af f() {
        return e();
    }

    private a_2(com.google.tagmanager.protobuf.p builder) {
        super((byte) 0);
        this.h = (byte) -1;
        this.d = builder.h();
    }

    private a_2() {
        this.h = (byte) -1;
        this.d = com.google.tagmanager.protobuf.i.a;
    }

    public static a_2 a() {
        return c_3;
    }

    public final boolean b() {
        return (this.e & 1) == 1;
    }

    public final s c() {
        return this.f;
    }

    private int g() {
        return this.g.size();
    }

    private void h() {
        this.f = s.a();
        this.g = Collections.emptyList();
    }

    @Override
    public final boolean a_() {
        byte initialized = this.h;
        if (initialized != (byte) -1) {
            if (initialized == (byte) 1) {
                return true;
            }
            return false;
        } else if (b() && !c().a_()) {
            this.h = (byte) 0;
            return false;
        } else {
            for (int index = 0; index < g(); index++) {
                if (!this.g.get(index).a_()) {
                    this.h = (byte) 0;
                    return false;
                }
            }
            this.h = (byte) 1;
            return true;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof a_2)) {
                return super.equals(obj);
            }
            a_2 other = (a_2) obj;
            boolean same = b() == other.b();
            if (b()) {
                if (same) {
                    same = c().equals(other.c());
                } else {
                    same = false;
                }
            }
            return same && this.g.equals(other.g);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The inherited field b caches the hash, with 0 meaning not yet computed, so a hash that
        // works out to 0 is rebuilt on every call.
        if (this.b != 0) {
            return this.b;
        }
        int hashCode = a_2.class.hashCode() + 779;
        if (b()) {
            // Each present field mixes in 37 times the running hash plus its field number (1 for
            // f, 2 for g), then adds 53 times that plus the field's own hash.
            hashCode = (53 * ((37 * hashCode) + 1)) + c().hashCode();
        }
        if (g() > 0) {
            hashCode = (53 * ((37 * hashCode) + 2)) + this.g.hashCode();
        }
        this.b = (hashCode * 29) + this.d.hashCode();
        return this.b;
    }

    public static c a(a_2 message) {
        return new c().a(message);
    }

    public final c e() {
        return new c().a(this);
    }
}
