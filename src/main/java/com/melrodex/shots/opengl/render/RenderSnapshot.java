/*
 * Renderer state that MultiPassRenderer.snapshot captures and restore reads back: overlay matrix,
 * layer states, transform, flip flag and a model copy. It serializes only if each field's type is
 * serializable.
 */
package com.melrodex.shots.opengl.render;

import java.io.Serializable;
import java.util.ArrayList;

import com.melrodex.shots.opengl.effects.EffectTransform;
import com.melrodex.shots.opengl.model.TransformationState;
import com.melrodex.shots.opengl.render2.RenderItemState;

public final class RenderSnapshot implements Serializable {
    public EffectTransform transform;
    public TransformationState model;
    public ArrayList<RenderItemState> layers;
    public boolean flipped;
    public int rotationIndex;
    public float[] matrix;
    public boolean enabled;
    public String name;
    private int index;

    public RenderSnapshot(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
