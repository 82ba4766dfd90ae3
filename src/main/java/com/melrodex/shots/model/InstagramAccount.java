/*
 * An immutable Serializable value with three final fields; id is a boxed Long and may be null, and
 * nothing checks the token or the name.
 */
package com.melrodex.shots.model;

import java.io.Serializable;

/**
 * A linked Instagram account: its access token, user id and user name.
 */
public class InstagramAccount implements Serializable {

    public final String token;
    public final Long id;
    public final String name;

    public InstagramAccount(String token, Long id, String name) {
        this.token = token;
        this.id = id;
        this.name = name;
    }
}
