/*
 * Immutable, serializable value holding a share choice of NO or YES, with equals, hashCode and
 * toString built from its fields.
 */
package com.melrodex.shots.model;

import java.io.Serializable;

public final class InstagramShare implements Serializable {
    // Path and label are never assigned; only the type is kept.
    private final String path = null;
    private final String label = null;
    private final Type type;

    static {
        new InstagramShare(null, null, Type.NO);
    }

    private InstagramShare(String path, String label, Type type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InstagramShare that = (InstagramShare) o;

        // Compares path, label and type null-safely; since path and label are null on every
        // instance, equality reduces to comparing type.
        return !(path != null ? !path.equals(that.path) : that.path != null)
                && !(label != null ? !label.equals(that.label) : that.label != null) && type == that.type;
    }

    @Override
    public final int hashCode() {
        // With path and label null, the first two steps leave 0, so the result equals
        // type.hashCode().
        int result = path != null ? path.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Leaves label out, so the text shows path, printed as null, and the type.
        return "InstagramShare{" +
                "path='" + path + '\'' +
                ", type=" + type +
                '}';
    }

    public enum Type {
        NO, YES
    }
}
