package com.melrodex.shots.apiModels;

/**
 * Response for a user verify check.
 */
public class UserVerifyCheckResponse extends ShotsServerResponse {
    /**
     * Verify check outcome, kept as the raw string.
     */
    public String result;
}
