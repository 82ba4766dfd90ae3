/*
 * Declares two static methods, prepare and release, whose bodies are empty, so calling them has no
 * effect beyond loading the class.
 */
package com.melrodex.shots;

import java.util.HashMap;
import java.util.Stack;

public final class Registry {

    public static void prepare() {
    }

    public static void release() {
    }

    static {
        new Stack<Object>();
        new HashMap<>();
    }
}
