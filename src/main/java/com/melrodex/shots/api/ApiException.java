/*
 * A checked exception for failed backend calls, built from either a message or an underlying
 * cause. Both constructors only pass their argument on to Exception.
 */
package com.melrodex.shots.api;

/**
 * A failed backend call: an HTTP error status, an unreadable reply, or a reply that is not the
 * JSON the caller expects.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
