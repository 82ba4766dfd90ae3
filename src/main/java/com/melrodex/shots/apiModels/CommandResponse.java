/*
 * Reply to a command, with ids and optional keyboard and message data.
 */
package com.melrodex.shots.apiModels;

public class CommandResponse {

    private static final String SUCCESS = "success";

    public String status;
    public String command_id;

    public long thread_id;
    public long participant_id;

    public CommandResponseData data;

    /**
     * Case-sensitive match on "success"; a null status counts as failure.
     */
    public boolean isSuccess() {
        return status != null && status.equals(SUCCESS);
    }
}
