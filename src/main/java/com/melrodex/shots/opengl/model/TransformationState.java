/*
 * Serializable record of a shot edit: the operation lists for shots 1 and 2, two angles that start
 * at 25, and one filter parameter, where index -1 means none is set. It can be restored from a
 * Bundle, copied and compared. The copy constructor builds new lists, so editing a copy's lists
 * never changes the source.
 */
package com.melrodex.shots.opengl.model;

import android.os.Bundle;

import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.model.Transformation.Operation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class TransformationState implements Serializable {

    public List<Operation> rotations = new ArrayList<Operation>();
    public List<Operation> flips = new ArrayList<Operation>();
    public int firstAngle = 25;
    public int secondAngle = 25;
    public int filterIndex = -1;
    public float filterValue = 0;

    public static TransformationState restore(TransformationState defaultState, Bundle bundle) {
        // Falls back to defaultState when the bundle is null or holds nothing under
        // "transformation".
        TransformationState restored = bundle == null ? null : (TransformationState) bundle.getSerializable("transformation");
        return restored != null ? restored : defaultState;
    }

    public final int getOrientationIndex() {
        // With a FILTER_COUNT of N, index 2 with value 0 gives 3 when N exceeds 3. Index -1 with
        // value 0.7 gives N-1, because N is added before the modulo so that -1 never yields a
        // negative result.
        int add = this.filterIndex;
        if(this.filterValue == 0)
            add++;
        return (add + FilterResources.FILTER_COUNT) % FilterResources.FILTER_COUNT;
    }

    @Override
    public final boolean equals(Object o) {
        if(o == null || !(o instanceof TransformationState))
            return false;

        TransformationState other = (TransformationState) o;

        if(o == this)
            return true;

        boolean anglesEqual = firstAngle == other.firstAngle && secondAngle == other.secondAngle;
        boolean rotationsEqual = rotations.size() == other.rotations.size();
        boolean flipsEqual = flips.size() == other.flips.size();
        // filterIndex and filterValue count only through the orientation index, so states that
        // differ only in a nonzero filter value compare equal.
        boolean orientationsEqual = getOrientationIndex() == other.getOrientationIndex();
        if(!anglesEqual || !rotationsEqual || !flipsEqual || !orientationsEqual)
            return false;

        // The earlier size checks guarantee that both lists can be indexed up to the same length
        // here.
        boolean equals = true;
        for(int i =0; i<rotations.size(); i++)
            if(rotations.get(i) != other.rotations.get(i))
                equals = false;
        for(int i =0; i<flips.size(); i++)
            if(flips.get(i) != other.flips.get(i))
                equals = false;
        return equals;
    }

    public TransformationState() {
    }

    public TransformationState(final TransformationState other) {
        this();
        rotations.addAll(other.rotations);
        flips.addAll(other.flips);
        firstAngle = other.firstAngle;
        secondAngle = other.secondAngle;
        filterIndex = other.filterIndex;
        filterValue = other.filterValue;
    }
}
