/*
 * Builds the nested command frame: a SocketCommand wraps one Command, whose name and id travel
 * together with one CommandArgs.
 */
package com.melrodex.shots.apiModels;

/**
 * One command frame sent over the chat socket: "chat" sends a message, "events" sends typing,
 * stoptyping or read. command_id comes back in the command_response.
 */
public class SocketCommand {

    public Command command;

    public SocketCommand(Command command) {
        this.command = command;
    }

    public static class Command {
        public String name;
        public String command_id;
        public CommandArgs args;
    }

    /**
     * One argument set serves every command; the fields a command does not use stay null.
     */
    public static class CommandArgs {
        public String sender;
        public String recipient;
        public String thread_id;
        public String message_id;
        public String message;
        public String post_id;
        public String event;
    }
}
