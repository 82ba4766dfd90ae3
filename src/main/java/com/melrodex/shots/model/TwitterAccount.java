/*
 * An immutable value whose four final fields are set once; id is a boxed Long that may be null.
 * The token and secret travel along whenever the object is serialized.
 */
package com.melrodex.shots.model;

import java.io.Serializable;

/**
 * A linked Twitter account: the OAuth token pair, the Twitter user id and the screen name. It
 * travels in intents as a Serializable extra.
 */
public class TwitterAccount implements Serializable {

    public final String token;
    public final String secret;
    public final Long id;
    public final String name;

    public TwitterAccount(String token, String secret, Long id, String name) {
        this.token = token;
        this.secret = secret;
        this.id = id;
        this.name = name;
    }
}
