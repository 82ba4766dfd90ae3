/*
 * Action names that QueuedIntentService runs straight away, skipping the check that a user is
 * logged in.
 */
package com.melrodex.shots.queue;

import java.util.HashSet;

final class LoginActionSet extends HashSet<String> {
    LoginActionSet() {
        add("verifyUsername");
        add("verifyEmail");
        add("submit");
        add("login");
        add("createNewUser");
        add("verifyEmail");
        add("verifyCode");
        add("verifyPhone");
    }
}
