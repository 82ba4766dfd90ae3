/*
 * Builds Debug$EventInfo values from an event type, three text fields kept as Object, a g value
 * and an a_2 value, with one presence bit each in a. Merging copies the scalar fields from the
 * source and combines already-set g and a_2 values through their own builders. g() writes every
 * value and the presence bits into a new Debug$EventInfo, and e() returns it only if it passes its
 * own check.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.av;

public final class e extends com.google.tagmanager.protobuf.p implements android.support.v4.content.g {
    /**
     * Presence bits: 1 type b, 2 c, 4 d, 8 e, 16 f, 32 g_2.
     */
    private int a;
    /**
     * c, d and e take the source's raw fields as they are, so whatever form the source holds is
     * kept; each defaults to an empty string.
     */
    private Object d;
    private a_2 g_2;
    private g f;
    private Object c;
    private Debug$EventInfo$EventType b;
    private Object e;

    @Override
    public final com.google.tagmanager.protobuf.p a(com.google.tagmanager.protobuf.o message) {
        return a((Debug$EventInfo) message);
    }

    @Override
    public final com.google.tagmanager.protobuf.p b() {
        return f();
    }

    @Override
    public final com.google.tagmanager.protobuf.b c() {
        return f();
    }

    @Override
    public final Object clone() {
        return f();
    }

    @Override
    public final com.google.tagmanager.protobuf.ae e() {
        // Throws av when the built info's own a_() reports false.
        Debug$EventInfo info = g();
        if (info.a_()) {
            return info;
        }
        throw new av();
    }

    e() {
        this.b = Debug$EventInfo$EventType.DATA_LAYER_EVENT;
        this.c = "";
        this.d = "";
        this.e = "";
        this.f = g.a();
        this.g_2 = a_2.a();
    }

    private e f() {
        return new e().a(g());
    }

    private Debug$EventInfo g() {
        Debug$EventInfo info = new Debug$EventInfo(this, (byte) 0);
        int fromBits = this.a;
        int toBits = 0;
        // Each value is copied whether set or not; only set bits reach e_3. Example: a = 17 (bits
        // 1 and 16) gives e_3 = 17.
        if ((fromBits & 1) == 1) {
            toBits = 1;
        }
        info.f = this.b;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        info.g_2 = this.c;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        info.h = this.d;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        info.i_2 = this.e;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        info.j = this.f;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        info.k = this.g_2;
        info.e_3 = toBits;
        return info;
    }

    public final e a(Debug$EventInfo info) {
        // The default info is skipped, and a null event type throws before any bit is set.
        if (info != Debug$EventInfo.a()) {
            if (info.b()) {
                Debug$EventInfo$EventType type = info.c();
                if (type == null) {
                    throw new NullPointerException();
                }
                this.a |= 1;
                this.b = type;
            }
            if (info.e()) {
                this.a |= 2;
                this.c = info.g_2;
            }
            if (info.g()) {
                this.a |= 4;
                this.d = info.h;
            }
            if (info.h()) {
                this.a |= 8;
                this.e = info.i_2;
            }
            if (info.i()) {
                g value = info.j();
                // An unset or default f is replaced; otherwise g's builder merges the two and
                // rebuilds the value.
                if ((this.a & 16) != 16 || this.f == g.a()) {
                    this.f = value;
                } else {
                    this.f = g.a(this.f).a(value).a();
                }
                this.a |= 16;
            }
            if (info.k()) {
                a_2 value = info.l();
                // a_2.a(g_2) starts a c builder from the current value, merges value into it and
                // builds the combined a_2.
                if ((this.a & 32) != 32 || this.g_2 == a_2.a()) {
                    this.g_2 = value;
                } else {
                    this.g_2 = a_2.a(this.g_2).a(value).a();
                }
                this.a |= 32;
            }
            a(h().a(info.d));
        }
        return this;
    }

    @Override
    public final boolean a_() {
        // f and g_2 are checked only when their bits, 16 and 32, are set; the other fields have no
        // check.
        return ((this.a & 16) != 16 || this.f.a_()) && ((this.a & 32) != 32 || this.g_2.a_());
    }
}
