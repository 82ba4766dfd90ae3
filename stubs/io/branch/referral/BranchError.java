// Stand-in for Branch (deep-link attribution): an error from a Branch call.
package io.branch.referral;

public final class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
