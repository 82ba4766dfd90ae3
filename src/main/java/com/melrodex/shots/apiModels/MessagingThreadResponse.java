/*
 * Carries one conversation and a keyboard made of rows of KeyboardCommand. Either field is null
 * when the reply leaves it out.
 */
package com.melrodex.shots.apiModels;

import java.util.List;

/**
 * One conversation with its messages, and the bot keyboard that goes with it, if any.
 */
public class MessagingThreadResponse extends ShotsServerResponse {

    public ConversationItem conversation;

    /**
     * Nested lists, as in CommandResponseData.
     */
    public List<List<KeyboardCommand>> keyboard;
}
