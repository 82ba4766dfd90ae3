/*
 * Immutable consumer and secret pair, built and read by UserSession's credential methods.
 */
package com.melrodex.shots.model;

public final class OAuthCredentials {
    public final String consumer;
    public final String secret;

    public OAuthCredentials(final String consumer, final String secret) {
        this.consumer = consumer;
        this.secret = secret;
    }
}
