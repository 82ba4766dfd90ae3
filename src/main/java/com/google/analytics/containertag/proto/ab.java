/*
 * Holds two lists: aa items in d, numbered 1 for the hash, and y items in e, numbered 2. Both stay
 * null until something is appended, and readers see empty read-only views. a() returns a new empty
 * instance, b() returns the shared default, and the merge appends the source's non-empty lists,
 * which clone() and c() use to make copies. a_() requires every element of both lists to pass its
 * own check.
 */
package com.google.analytics.containertag.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ab extends com.google.tagmanager.protobuf.v<ab> implements com.google.tagmanager.protobuf.ah {
    private static volatile com.google.tagmanager.protobuf.ae f = null;
    /**
     * Built by the byte constructor, so both lists are null; the merge ignores it as a source.
     */
    private static final ab b = new ab((byte) 0);
    private static com.google.tagmanager.protobuf.ai<ab> c_3;
    private List<y> e;
    private List<aa> d;

    static {
        b.e();
        c_3 = com.google.tagmanager.protobuf.c.a(b);
    }

    @Override
    public final com.google.tagmanager.protobuf.ah c() {
        return n();
    }

    @Override
    public final Object clone() {
        return n();
    }

    private ab() {
        this.d = null;
        this.e = null;
    }

    private ab(byte ignored) {
    }

    public static ab a() {
        return new ab();
    }

    public static ab b() {
        return b;
    }

    private void h() {
        if (this.d == null) {
            this.d = new ArrayList<>();
        }
    }

    private int i() {
        return this.d == null ? 0 : this.d.size();
    }

    private List<aa> j() {
        return this.d == null ? Collections.emptyList() : Collections.unmodifiableList(this.d);
    }

    private void k() {
        if (this.e == null) {
            this.e = new ArrayList<>();
        }
    }

    private int l() {
        return this.e == null ? 0 : this.e.size();
    }

    private List<y> m() {
        return this.e == null ? Collections.emptyList() : Collections.unmodifiableList(this.e);
    }

    /**
     * Checks d before e and stops at the first failing element; empty lists pass.
     */
    @Override
    public final boolean a_() {
        for (int index = 0; index < i(); index++) {
            if (!this.d.get(index).a_()) {
                return false;
            }
        }
        for (int index = 0; index < l(); index++) {
            if (!this.e.get(index).a_()) {
                return false;
            }
        }
        return true;
    }

    private ab n() {
        return new ab().a(this);
    }

    /**
     * Merging an instance into itself throws, and source lists are appended after the existing
     * ones, so duplicates are kept.
     */
    @Override
    public final ab a(ab other) {
        if (this == other) {
            throw new IllegalArgumentException("mergeFrom(message) called on the same message.");
        }
        g();
        if (other != b) {
            if (other.d != null && !other.d.isEmpty()) {
                h();
                com.google.tagmanager.protobuf.c.a(other.d, this.d);
            }
            if (other.e != null && !other.e.isEmpty()) {
                k();
                com.google.tagmanager.protobuf.c.a(other.e, this.e);
            }
            this.a = this.a.a(other.a);
        }
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ab)) {
            return super.equals(obj);
        }
        ab other = (ab) obj;
        // Only the two list views are compared, so null and empty lists are equal and the field a
        // is not consulted.
        boolean firstSame = j().equals(other.j());
        if (!firstSame || !m().equals(other.m())) {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Example: with only d non-empty, hash = 53 * (37 * 41 + 1) + list hash = 80454 + list
        // hash; with only e non-empty, the first term is 80507.
        int hash = 41;
        if (i() > 0) {
            hash = (53 * ((37 * 41) + 1)) + j().hashCode();
        }
        if (l() > 0) {
            hash = (53 * ((37 * hash) + 2)) + m().hashCode();
        }
        return (29 * hash) + this.a.hashCode();
    }
}
