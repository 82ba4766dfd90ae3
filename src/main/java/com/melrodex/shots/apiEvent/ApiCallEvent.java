package com.melrodex.shots.apiEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted on the bus when a backend call ends. tag names the sender (its class name or TAG),
 * action and actions name what finished, and filter narrows which listener it is meant for.
 */
public class ApiCallEvent {
    private String tag;

    private String action;

    private List<String> actions = new ArrayList<>();

    private boolean success;

    private String filter;

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getSource() {
        return tag;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getAction() {
        return action;
    }

    public final void setActions(List<String> actions) {
        this.actions = actions;
    }

    public final List<String> getActions() {
        return actions;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

}
