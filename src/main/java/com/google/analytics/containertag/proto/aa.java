/*
 * Holds six lists of y (e through j) and an optional MutableTypeSystem$Value in k, whose presence
 * is bit 1 of d. Lists stay null until something is appended, and every reader treats null as an
 * empty list. Copies are made by merging into a fresh instance: the merge appends each non-empty
 * list from the source and merges k into a private copy, so the shared default value is never
 * changed. a_() checks every list element and k, while equals and hashCode work on the read-only
 * views of the lists.
 */
package com.google.analytics.containertag.proto;

import com.google.analytics.midtier.proto.containertag.MutableTypeSystem$Value;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class aa extends com.google.tagmanager.protobuf.v implements com.google.tagmanager.protobuf.ah {
    private static volatile com.google.tagmanager.protobuf.ae l = null;
    /**
     * Built by the byte constructor, which leaves every field at its Java default; the static
     * block then sets k and calls e(). Merging from this instance changes nothing.
     */
    private static final aa b = new aa((byte) 0);
    private static com.google.tagmanager.protobuf.ai<aa> c_3;
    private int d;
    private List<y> h;
    private List<y> i;
    private List<y> e;
    private List<y> j;
    private List<y> f;
    private List<y> g;
    /**
     * Only meaningful while bit 1 of d is set; a_(), equals and hashCode skip it otherwise.
     */
    private MutableTypeSystem$Value k;

    static {
        b.k = MutableTypeSystem$Value.b();
        b.e();
        c_3 = com.google.tagmanager.protobuf.c.a(b);
    }

    @Override
    public final com.google.tagmanager.protobuf.v a(com.google.tagmanager.protobuf.v message) {
        return a((aa) message);
    }

    @Override
    public final com.google.tagmanager.protobuf.ah c() {
        return y();
    }

    @Override
    public final Object clone() {
        return y();
    }

    /**
     * Lists start null and cost nothing until an ensure method allocates them, and k starts as the
     * shared value from MutableTypeSystem$Value.b().
     */
    private aa() {
        this.e = null;
        this.f = null;
        this.g = null;
        this.h = null;
        this.i = null;
        this.j = null;
        this.k = MutableTypeSystem$Value.b();
    }

    private aa(byte ignored) {
    }

    /**
     * Each list has the same trio: allocate on first write, a size that counts null as 0, and a
     * read-only view that is an empty list when the field is null.
     */
    private void a() {
        if (this.e == null) {
            this.e = new ArrayList<>();
        }
    }

    private int b() {
        return this.e == null ? 0 : this.e.size();
    }

    private List<y> h() {
        return this.e == null ? Collections.emptyList() : Collections.unmodifiableList(this.e);
    }

    private void i() {
        if (this.f == null) {
            this.f = new ArrayList<>();
        }
    }

    private int j() {
        return this.f == null ? 0 : this.f.size();
    }

    private List<y> k() {
        return this.f == null ? Collections.emptyList() : Collections.unmodifiableList(this.f);
    }

    private void l() {
        if (this.g == null) {
            this.g = new ArrayList<>();
        }
    }

    private int m() {
        return this.g == null ? 0 : this.g.size();
    }

    private List<y> n() {
        return this.g == null ? Collections.emptyList() : Collections.unmodifiableList(this.g);
    }

    private void o() {
        if (this.h == null) {
            this.h = new ArrayList<>();
        }
    }

    private int p() {
        return this.h == null ? 0 : this.h.size();
    }

    private List<y> q() {
        return this.h == null ? Collections.emptyList() : Collections.unmodifiableList(this.h);
    }

    private void r() {
        if (this.i == null) {
            this.i = new ArrayList<>();
        }
    }

    private int s() {
        return this.i == null ? 0 : this.i.size();
    }

    private List<y> t() {
        return this.i == null ? Collections.emptyList() : Collections.unmodifiableList(this.i);
    }

    private void u() {
        if (this.j == null) {
            this.j = new ArrayList<>();
        }
    }

    private int v() {
        return this.j == null ? 0 : this.j.size();
    }

    private List<y> w() {
        return this.j == null ? Collections.emptyList() : Collections.unmodifiableList(this.j);
    }

    private boolean x() {
        return (this.d & 1) == 1;
    }

    /**
     * Returns false at the first element whose own a_() fails, checking e, f, g, h, i, j in that
     * order; empty or null lists pass, and k is checked last and only when its bit is set.
     */
    @Override
    public final boolean a_() {
        int index;
        for (index = 0; index < b(); index++) {
            if (!this.e.get(index).a_()) {
                return false;
            }
        }
        for (index = 0; index < j(); index++) {
            if (!this.f.get(index).a_()) {
                return false;
            }
        }
        for (index = 0; index < m(); index++) {
            if (!this.g.get(index).a_()) {
                return false;
            }
        }
        for (index = 0; index < p(); index++) {
            if (!this.h.get(index).a_()) {
                return false;
            }
        }
        for (index = 0; index < s(); index++) {
            if (!this.i.get(index).a_()) {
                return false;
            }
        }
        for (index = 0; index < v(); index++) {
            if (!this.j.get(index).a_()) {
                return false;
            }
        }
        if (!x() || this.k.a_()) {
            return true;
        }
        return false;
    }

    /**
     * Copies by merging this into a new instance, so only non-empty lists and a present k are
     * carried over.
     */
    private aa y() {
        return new aa().a(this);
    }

    /**
     * Merging an instance into itself throws. Lists are appended after this one's, so duplicate
     * elements are kept, and a source that is the static default is skipped entirely, including
     * the merge of the inherited field a.
     */
    private aa a(aa other) {
        if (this == other) {
            throw new IllegalArgumentException("mergeFrom(message) called on the same message.");
        }
        g();
        if (other != b) {
            if (other.e != null && !other.e.isEmpty()) {
                a();
                com.google.tagmanager.protobuf.c.a(other.e, this.e);
            }
            if (other.f != null && !other.f.isEmpty()) {
                i();
                com.google.tagmanager.protobuf.c.a(other.f, this.f);
            }
            if (other.g != null && !other.g.isEmpty()) {
                l();
                com.google.tagmanager.protobuf.c.a(other.g, this.g);
            }
            if (other.h != null && !other.h.isEmpty()) {
                o();
                com.google.tagmanager.protobuf.c.a(other.h, this.h);
            }
            if (other.i != null && !other.i.isEmpty()) {
                r();
                com.google.tagmanager.protobuf.c.a(other.i, this.i);
            }
            if (other.j != null && !other.j.isEmpty()) {
                u();
                com.google.tagmanager.protobuf.c.a(other.j, this.j);
            }
            if (other.x()) {
                // Replace the shared default before merging into it
                if (this.k == MutableTypeSystem$Value.b()) {
                    this.k = MutableTypeSystem$Value.a();
                }
                this.k.a(other.k);
                this.d |= 1;
            }
            // Done only for sources other than the default, after all the lists and k have been
            // merged.
            this.a = this.a.a(other.a);
        }
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof aa)) {
            return super.equals(obj);
        }
        aa other = (aa) obj;
        // Compares the read-only views, so a null list and an allocated empty list count as equal;
        // k matters only when both sides have it set.
        boolean same = h().equals(other.h())
                && k().equals(other.k())
                && n().equals(other.n())
                && q().equals(other.q())
                && t().equals(other.t())
                && w().equals(other.w())
                && x() == other.x();
        if (x()) {
            return same && this.k.equals(other.k);
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Field numbers 1 to 7 follow the order e, f, g, h, i, j, k. Example: with only f
        // non-empty, hash = 53 * (37 * 41 + 2) + list hash = 80507 + list hash, and the result is
        // 29 times that plus the hash of a.
        int hash = 41;
        if (b() > 0) {
            hash = (53 * ((37 * 41) + 1)) + h().hashCode();
        }
        if (j() > 0) {
            hash = (53 * ((37 * hash) + 2)) + k().hashCode();
        }
        if (m() > 0) {
            hash = (53 * ((37 * hash) + 3)) + n().hashCode();
        }
        if (p() > 0) {
            hash = (53 * ((37 * hash) + 4)) + q().hashCode();
        }
        if (s() > 0) {
            hash = (53 * ((37 * hash) + 5)) + t().hashCode();
        }
        if (v() > 0) {
            hash = (53 * ((37 * hash) + 6)) + w().hashCode();
        }
        if (x()) {
            hash = (53 * ((37 * hash) + 7)) + this.k.hashCode();
        }
        // Not cached, so the hash is recomputed on every call.
        return (29 * hash) + this.a.hashCode();
    }
}
