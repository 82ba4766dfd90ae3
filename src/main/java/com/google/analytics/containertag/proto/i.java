/*
 * Builder for g that collects an s and a j, with their own presence bits kept in a. Merging a g
 * replaces a held value when none is present yet and otherwise combines the two. a() produces a g
 * without checking it, while e() rejects an invalid result; clone, b() and c() build a snapshot
 * and merge it into a new builder.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.av;

public final class i extends com.google.tagmanager.protobuf.p implements android.support.v4.content.g {
    /**
     * Presence bits with the same layout as g.e: 1 for b, 2 for c.
     */
    private int a;
    private s b;
    private j c;

    i() {
        this.b = s.a();
        this.c = j.a();
    }

    static i access$2900() {
        return new i();
    }

    /**
     * Copies by building the current state and merging it into a new builder, so both builders
     * then refer to the same field objects.
     */
    private i g() {
        return new i().a(a());
    }

    @Override
    public final com.google.tagmanager.protobuf.ae e() {
        g result = a();
        if (result.a_()) {
            return result;
        }
        // Thrown only when a_() on the built message reports false; a() returns the same message
        // without this check.
        throw new av();
    }

    public final g a() {
        int toBits = 1;
        g result = new g(this, (byte) 0);
        int fromBits = this.a;
        // toBits starts at 1 and drops to 0 when bit 1 is unset, then bit 2 is added if set, so a
        // of 3 yields e of 3 and a of 2 yields e of 2.
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
        // Fields are copied whether set or not; the presence bits alone decide whether g reports
        // them.
        result.f = this.b;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        result.g = this.c;
        result.e = toBits;
        return result;
    }

    @Override
    public final boolean a_() {
        // A field is checked only if its bit is set, so an unset field never makes the builder
        // invalid.
        return (((this.a & 1) == 1 ? 1 : 0) == 0 || this.b.a_()) && (((this.a & 2) == 2 ? 1 : 0) == 0 || this.c.a_());
    }

    @Override
    public final com.google.tagmanager.protobuf.p a(com.google.tagmanager.protobuf.o message) {
        return a((g) message);
    }

    public final i a(g message) {
        // Merging the shared empty instance leaves the builder unchanged.
        if (message != g.a()) {
            if (message.b()) {
                s incoming = message.c();
                // Takes the incoming value directly when nothing is set or the held value is still
                // the default instance; only a non-default present value reaches the combining
                // branch.
                if ((this.a & 1) != 1 || this.b == s.a()) {
                    this.b = incoming;
                } else {
                    this.b = s.a(this.b).a(incoming).a();
                }
                this.a |= 1;
            }
            if (message.e()) {
                j incoming = message.g();
                if ((this.a & 2) != 2 || this.c == j.a()) {
                    this.c = incoming;
                } else {
                    j current = this.c;
                    // Seeds a new l with the held j, merges the incoming one on top and builds
                    // without validation.
                    this.c = j.a(current).a(incoming).a();
                }
                this.a |= 2;
            }
            a(h().a(message.d));
        }
        return this;
    }

    @Override
    public final com.google.tagmanager.protobuf.p b() {
        return g();
    }

    @Override
    public final com.google.tagmanager.protobuf.b c() {
        return g();
    }

    @Override
    public final Object clone() {
        return g();
    }
}
