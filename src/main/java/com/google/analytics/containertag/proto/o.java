/*
 * Builder for m holding a string, as text or bytes, and a TypeSystem$Value, each with a presence
 * bit in a. Merging copies the string as stored and either replaces or combines the value. g()
 * hands both to a new m, and e() does the same but rejects an invalid result.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.av;

public final class o extends com.google.tagmanager.protobuf.p implements android.support.v4.content.g {
    /**
     * Bit 1 marks b as set and bit 2 marks c as set, the same layout m uses.
     */
    private int a;
    private Object b;
    private TypeSystem$Value c;

    o() {
        this.b = "";
        this.c = TypeSystem$Value.a();
    }

    static o access$2900() {
        return new o();
    }

    /**
     * Copies via a built snapshot, so the new builder shares the current field objects.
     */
    private o f() {
        return new o().a(g());
    }

    @Override
    public final com.google.tagmanager.protobuf.ae e() {
        m result = g();
        if (result.a_()) {
            return result;
        }
        throw new av();
    }

    private m g() {
        int toBits = 1;
        m result = new m(this, (byte) 0);
        int fromBits = this.a;
        // An a of 3 gives an e of 3, and an a of 2 gives an e of 2, since toBits falls to 0 before
        // bit 2 is added.
        if ((fromBits & 1) != 1) {
            toBits = 0;
        }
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
        // Only a set c can make the builder invalid; the string is never checked.
        return ((this.a & 2) == 2 ? 1 : 0) == 0 || this.c.a_();
    }

    @Override
    public final com.google.tagmanager.protobuf.p a(com.google.tagmanager.protobuf.o message) {
        return a((m) message);
    }

    public final o a(m message) {
        if (message != m.a()) {
            if (message.b()) {
                this.a |= 1;
                this.b = message.f;
            }
            if (message.c()) {
                TypeSystem$Value value = message.e();
                // Replaces outright when nothing is set or c is still the default instance; only a
                // non-default held value is combined.
                if ((this.a & 2) != 2 || this.c == TypeSystem$Value.a()) {
                    this.c = value;
                } else {
                    this.c = TypeSystem$Value.a(this.c).a(value).a();
                }
                this.a |= 2;
            }
            a(h().a(message.d));
        }
        return this;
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
}
