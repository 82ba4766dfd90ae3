/*
 * Serializable type built from a list of BuddyWrapper values, declaring no fields or methods.
 */
package com.melrodex.shots.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class UserList implements Serializable {
    public UserList(final ArrayList<BuddyWrapper> list) {
    }
}
