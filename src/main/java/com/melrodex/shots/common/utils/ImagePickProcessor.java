package com.melrodex.shots.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Crops a picked image to a square avatar file; the crop comes back to the activity as request 207.
 */
public final class ImagePickProcessor {

    private final File output = new File(android.support.v4.d.a_2.o(), "avatar_" + System.currentTimeMillis() + ".jpg");

    /** The cropped file's path, which UserService.uploadAvatar sends. */
    public final String getOutputUrl() {
        return output.getPath();
    }

    public final void process(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        activity.startActivityForResult(intent, 207);
    }
}
