/*
 * Holds a flow together with a text label in two public, mutable fields.
 */
package com.melrodex.shots.model;

public class FlowTarget {

    public BuddyWrapper flow;
    public String label;

    public FlowTarget(BuddyWrapper flow, String label) {
        this.flow = flow;
        this.label = label;
    }
}
