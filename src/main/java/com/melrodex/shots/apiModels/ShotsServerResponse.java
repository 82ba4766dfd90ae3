/*
 * Base reply fields that every typed response inherits, with helpers that check the status and the
 * alert.
 */
package com.melrodex.shots.apiModels;

/**
 * The envelope of every backend reply. status "success" means the call worked; "badConsumer"
 * with logout set means the password was changed elsewhere.
 */
public class ShotsServerResponse {

    public String status;
    public String msg;
    public String error_code;
    public String error_desc;
    public long server_time;
    public boolean logout;
    public Alert alert;
    public PageInfo pageInfo;

    public boolean isSuccess() {
        return "success".equals(status);
    }

    public boolean hasAlert() {
        return alert != null;
    }

    /**
     * Looks only at status; the logout flag is left for callers to check.
     */
    public boolean hasPasswordChanged() {
        return "badConsumer".equals(status);
    }

}
