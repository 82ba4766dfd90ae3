/*
 * Builds a_2 messages from an s value and a list of j. Merges combine an already-set s through s's
 * own builder and append lists, sharing the source list until the first append forces a private
 * copy. a() freezes any privately owned list and hands it to the new a_2 without copying. e() adds
 * a validity check on top of a() and throws av on failure, and clone() rebuilds and re-merges into
 * a fresh builder.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.av;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c extends com.google.tagmanager.protobuf.p implements android.support.v4.content.g {
    /**
     * Bit 1 means b was set; bit 2 means c is an ArrayList this builder allocated and may append
     * to.
     */
    private int a;
    private List<j> c;
    private s b;

    @Override
    public final com.google.tagmanager.protobuf.p a(com.google.tagmanager.protobuf.o message) {
        return a((a_2) message);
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

    @Override
    public final com.google.tagmanager.protobuf.ae e() {
        // Throws av when the built message fails its own a_().
        a_2 result = a();
        if (result.a_()) {
            return result;
        }
        throw new av();
    }

    c() {
        this.b = s.a();
        this.c = Collections.emptyList();
    }

    private c g() {
        return new c().a(a());
    }

    public final a_2 a() {
        a_2 result = new a_2(this, (byte) 0);
        int fromBits = this.a;
        int toBits = 0;
        if ((fromBits & 1) == 1) {
            toBits = 1;
        }
        result.f = this.b;
        // Bit 2 marks the list as this builder's own mutable copy; freeze it before handing it out
        if ((this.a & 2) == 2) {
            this.c = Collections.unmodifiableList(this.c);
            this.a &= -3;
        }
        // The result shares c. Bit 2 has just been cleared, so a later merge copies c before
        // appending and the built message's list is not changed.
        result.g = this.c;
        result.e = toBits;
        return result;
    }

    public final c a(a_2 message) {
        if (message != a_2.a()) {
            if (message.b()) {
                s value = message.c();
                // If b is unset or still the default, the source value replaces it; otherwise the
                // two are merged through s's builder and rebuilt.
                if ((this.a & 1) != 1 || this.b == s.a()) {
                    this.b = value;
                } else {
                    this.b = s.a(this.b).a(value).a();
                }
                this.a |= 1;
            }
            if (!message.g.isEmpty()) {
                // An empty list is replaced by the source's list without copying, and bit 2 stays
                // clear so the next append copies it first. Example: merging lists of 2 and then 3
                // elements shares the first, then copies it and appends to give 5.
                if (this.c.isEmpty()) {
                    this.c = message.g;
                    this.a &= -3;
                } else {
                    if ((this.a & 2) != 2) {
                        this.c = new ArrayList<>(this.c);
                        this.a |= 2;
                    }
                    this.c.addAll(message.g);
                }
            }
            a(h().a(message.d));
        }
        return this;
    }

    @Override
    public final boolean a_() {
        // b is checked only when bit 1 is set; every list element must pass.
        if ((this.a & 1) == 1 && !this.b.a_()) {
            return false;
        }
        for (int index = 0; index < this.c.size(); index++) {
            if (!this.c.get(index).a_()) {
                return false;
            }
        }
        return true;
    }
}
