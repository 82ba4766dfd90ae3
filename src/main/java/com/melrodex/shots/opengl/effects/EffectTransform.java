/*
 * A Serializable pair of a quarter-turn count and a mirror flag, both package-private and starting
 * at 0 and false.
 */
package com.melrodex.shots.opengl.effects;

import java.io.Serializable;

/**
 * The quarter turns and mirroring applied to a shot, kept with a snapshot so the camcorder group
 * can be rebuilt the same way.
 */
public final class EffectTransform implements Serializable {
    int quarterTurns;
    boolean mirrored;

    public void flipHorizontal() {
        // Wraps from 3 back to 0.
        quarterTurns = (quarterTurns + 1) % 4;
    }

    public void flipVertical() {
        mirrored = !mirrored;
    }
}
