/*
 * Flow param for a chat source: src "user", with the buddy id under user_id.
 */
package com.melrodex.shots.api.flow.analytics;

public final class ChatFlowArgs extends FlowParam<Long> {
    public ChatFlowArgs(long buddyId) {
        super("user", "user_id", Long.valueOf(buddyId));
    }
}
