/*
 * Plain data holder for alert settings: two mode strings and three integer values.
 */
package com.melrodex.shots.apiModels;

public class Alerts {

    public String likes_mode;
    public String new_friends_mode;
    public int push;
    public int chat_alert;
    public int chat_user_typing;

}
