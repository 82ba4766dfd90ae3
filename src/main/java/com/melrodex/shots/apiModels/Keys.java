/*
 * Holds the rl_consumer and rl_secret pair returned with login and password change replies.
 */
package com.melrodex.shots.apiModels;

public class Keys {

    public String rl_consumer;
    public String rl_secret;

}
