/*
 * Builder for j that gathers a list of m values, a TypeSystem$Value and a string held as text or
 * bytes. Merging a j appends its list, replaces or combines the value and overwrites the string.
 * a() then hands these to a new j, translating the builder's bits into j's layout. The list is
 * shared with built messages and other builders until an append must change it, at which point
 * this builder takes a private copy.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.TypeSystem$Value;
import com.google.tagmanager.protobuf.av;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class l extends com.google.tagmanager.protobuf.p implements android.support.v4.content.g {
    /**
     * Bit 1 means b is a private mutable copy this builder may append to; bit 2 marks c as set and
     * bit 4 marks d as set.
     */
    private int a;
    private List<m> b;
    private TypeSystem$Value c;
    private Object d;

    l() {
        this.b = Collections.emptyList();
        this.c = TypeSystem$Value.a();
        this.d = "";
    }

    static l access$2900() {
        return new l();
    }

    private l g() {
        return new l().a(a());
    }

    @Override
    public final com.google.tagmanager.protobuf.ae e() {
        j result = a();
        if (result.a_()) {
            return result;
        }
        throw new av();
    }

    public final j a() {
        int toBits = 1;
        j result = new j(this, (byte) 0);
        int fromBits = this.a;
        if ((this.a & 1) == 1) {
            // Wraps the list before sharing it with the built message and clears bit 1, so a later
            // append in this builder copies first and the message's list never changes.
            this.b = Collections.unmodifiableList(this.b);
            this.a &= -2;
        }
        result.f = this.b;
        // Bits shift down one place: builder bit 2 becomes message bit 1 and bit 4 becomes bit 2,
        // so a of 6 yields e of 3 and a of 4 yields e of 2.
        if ((fromBits & 2) != 2) {
            toBits = 0;
        }
        result.g = this.c;
        if ((fromBits & 4) == 4) {
            toBits |= 2;
        }
        result.h = this.d;
        result.e = toBits;
        return result;
    }

    @Override
    public final boolean a_() {
        // Every list element must be valid; the string d is never checked.
        for (int index = 0; index < this.b.size(); index++) {
            if (!this.b.get(index).a_()) {
                return false;
            }
        }
        return ((this.a & 2) == 2 ? 1 : 0) == 0 || this.c.a_();
    }

    @Override
    public final com.google.tagmanager.protobuf.p a(com.google.tagmanager.protobuf.o message) {
        return a((j) message);
    }

    public final l a(j message) {
        if (message != j.a()) {
            if (!message.f.isEmpty()) {
                // An empty builder list adopts the incoming list as is, and clearing bit 1 marks
                // it as not owned; merging [x] then [y] adopts [x], then copies it and appends to
                // give [x, y].
                if (this.b.isEmpty()) {
                    this.b = message.f;
                    this.a &= -2;
                } else {
                    // Copy before appending, since the current list may be shared or unmodifiable.
                    if ((this.a & 1) != 1) {
                        this.b = new ArrayList<>(this.b);
                        this.a |= 1;
                    }
                    this.b.addAll(message.f);
                }
            }
            if (message.b()) {
                TypeSystem$Value value = message.c();
                // Takes the incoming value outright when none is set or the held one is still the
                // default instance; only a non-default held value is combined.
                if ((this.a & 2) != 2 || this.c == TypeSystem$Value.a()) {
                    this.c = value;
                } else {
                    this.c = TypeSystem$Value.a(this.c).a(value).a();
                }
                this.a |= 2;
            }
            if (message.e()) {
                this.a |= 4;
                // The raw stored form is copied, so bytes stay undecoded until the built message
                // reads them.
                this.d = message.h;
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
