/*
 * Pairs the parent screen a notification tap opens with an optional child screen. The owner
 * argument is not stored; the two-argument constructor leaves childScreen null, and toString then
 * prints it as null.
 */
package com.melrodex.shots.gcm;

import com.melrodex.shots.Screen;

/**
 * Содержит родительскую и дочернюю модели ({@link com.melrodex.shots.Screen})
 * для перехода по уведомлению.
 */
public final class NotificationDestination {
    public Screen parentScreen, childScreen;
    public NotificationDestination(GcmRegistrar owner, Screen parentModel, Screen childModel){
        this.parentScreen = parentModel;
        this.childScreen = childModel;
    }

    public NotificationDestination(GcmRegistrar owner, Screen parentModel){
        this.parentScreen = parentModel;
    }

    @Override
    public final String toString() {
        return "NotificationDestination#" + hashCode() + " {parentModel=" + parentScreen.toString() +
                ", childModel=" + childScreen + "}";
    }
}
