/*
 * An ApiException with the fixed message "incorrect device time" and no other state.
 */
package com.melrodex.shots.api;

public final class IncorrectDeviceTimeException extends ApiException {


    public IncorrectDeviceTimeException () {
        super("incorrect device time");
    }

}
