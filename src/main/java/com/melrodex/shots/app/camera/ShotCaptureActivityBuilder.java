package com.melrodex.shots.app.camera;

import android.content.Context;

import com.melrodex.shots.model.PictureModel;

public final class ShotCaptureActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ShotCaptureActivityBuilder> {

    public ShotCaptureActivityBuilder(Context context) {
        super(context, ShotCaptureActivity_.class);
    }

    /**
     * Overridden only to be final; it defers to the superclass.
     */
    @Override
    public final void a(int requestCode) {
        super.a(requestCode);
    }

    /**
     * Passes the post under the key REACT_TO_POST and returns this builder for chaining.
     */
    public final ShotCaptureActivityBuilder reactTo(PictureModel answer) {
        return super.a("REACT_TO_POST", answer);
    }
}
