/*
 * Plain holder for a three-value Status enum; the class has no members of its own.
 */
package com.melrodex.shots.common.utils;

/**
 * Holds the nested type Status.
 */
public final class ValidationUtils {
    /**
     * A three-state result; None is kept apart from Fail.
     */
    public enum Status
    {
      None,
      Fail,
      Success
    }
}
