/*
 * Command reply payload: a keyboard as a list of KeyboardCommand lists, plus an optional message
 * item.
 */
package com.melrodex.shots.apiModels;

import java.util.List;

public class CommandResponseData {

    public List<List<KeyboardCommand>> keyboard;
    public MessageItem message_item;
}
