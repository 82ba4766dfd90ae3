/*
 * Builds Serving$CacheOption values from a cache level and two ints, recording which of the three
 * were set in the bits of a. Merging copies each field the source has set, and g() copies all
 * three values into a new option together with the presence bits. e() returns that option only if
 * it passes its own check, and clone() rebuilds and then re-merges into a fresh builder.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.av;

public final class ag extends com.google.tagmanager.protobuf.p implements android.support.v4.content.g {
    /**
     * Presence bits: 1 for level b, 2 for int c, 4 for int d.
     */
    private int a;
    private int c;
    private Serving$CacheOption$CacheLevel b;
    private int d;

    @Override
    public final com.google.tagmanager.protobuf.p a(com.google.tagmanager.protobuf.o message) {
        return a((Serving$CacheOption) message);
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
        // Throws av when the built option's own a_() reports false.
        Serving$CacheOption option = g();
        if (option.a_()) {
            return option;
        }
        throw new av();
    }

    ag() {
        this.b = Serving$CacheOption$CacheLevel.NO_CACHE;
    }

    private ag f() {
        return new ag().a(g());
    }

    private Serving$CacheOption g() {
        Serving$CacheOption option = new Serving$CacheOption(this, (byte) 0);
        int fromBits = this.a;
        int toBits = 0;
        // All three values are copied even when unset; only the bits set in a reach option.e.
        // Example: a = 5 gives e = 5, and c is still copied even though bit 2 is clear.
        if ((fromBits & 1) == 1) {
            toBits = 1;
        }
        option.f = this.b;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        option.g = this.c;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        option.h = this.d;
        option.e = toBits;
        return option;
    }

    public final ag a(Serving$CacheOption option) {
        // The default option is skipped. Each field set in the source overwrites this builder's
        // value and sets its bit, and a null level throws before any bit changes.
        if (option != Serving$CacheOption.a()) {
            if (option.b()) {
                Serving$CacheOption$CacheLevel level = option.c();
                if (level == null) {
                    throw new NullPointerException();
                }
                this.a |= 1;
                this.b = level;
            }
            if (option.e()) {
                int value = option.g();
                this.a |= 2;
                this.c = value;
            }
            if (option.h()) {
                int value = option.i();
                this.a |= 4;
                this.d = value;
            }
            a(h().a(option.d));
        }
        return this;
    }

    /**
     * Always true, since no field of this builder has a check of its own.
     */
    @Override
    public final boolean a_() {
        return true;
    }
}
