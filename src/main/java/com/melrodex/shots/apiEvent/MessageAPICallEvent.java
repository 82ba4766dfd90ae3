/*
 * ApiCallEvent subtype for message calls, adding no fields of its own.
 */
package com.melrodex.shots.apiEvent;

public class MessageAPICallEvent extends ApiCallEvent {
    public MessageAPICallEvent() {
    }
}
