/*
 * Intent builder that targets ShotCaptureActivity_; reactTo stores the given post under the
 * REACT_TO_POST extra and returns the builder so calls can be chained before starting.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;

import com.melrodex.shots.model.PictureModel;

public final class ShotCaptureActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ShotCaptureActivityBuilder> {

    public ShotCaptureActivityBuilder(Context context) {
        super(context, ShotCaptureActivity_.class);
    }

    /**
     * Starts the screen for a result from an Activity; another context only starts it.
     */
    @Override
    public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        // From a non-Activity context the request code is dropped, so no result is delivered; both
        // paths pass the intent with the last options set.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

    public final ShotCaptureActivityBuilder reactTo(PictureModel answer) {
        return super.extra("REACT_TO_POST", answer);
    }
}
