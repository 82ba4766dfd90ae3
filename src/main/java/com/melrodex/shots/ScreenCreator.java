/*
 * Parcelable.Creator that rebuilds a Screen through its Parcel constructor and allocates Screen
 * arrays.
 */
package com.melrodex.shots;

import android.os.Parcel;
import android.os.Parcelable;

final class ScreenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Screen(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Screen[size];
    }
}
