/*
 * Handles a choice in the photo source dialog by comparing the chosen item's text with the
 * dialog's cameraLabel and galleryLabel. The camera choice starts an image capture that writes to
 * the dialog's photoPath. The gallery choice opens a chooser for any image type. Any other text
 * does nothing.
 */
package com.melrodex.shots.timeline;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

final class PhotoSourceClickListener implements DialogInterface.OnClickListener {

    private PhotoSourceDialog dialog;
    private CharSequence[] options;

    PhotoSourceClickListener(PhotoSourceDialog dialog, CharSequence[] options) {
        this.dialog = dialog;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes the same array that was passed to setItems, so this is the text that was
        // shown.
        final String option = options[which].toString();

        if (this.dialog.cameraLabel.equals(option)) {
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Without a photoPath there is no output file, so the camera is not started.
            if (this.dialog.photoPath != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.dialog.photoPath)));
                // resolveActivity returns null when no app can handle image capture, and
                // startActivityForResult would then throw.
                if (cameraIntent.resolveActivity(this.dialog.getActivity().getPackageManager()) != null) {
                    if (this.dialog.getActivity() != null) {
                        // 205 and 206 are the request codes the activity gets back with each
                        // result, telling camera results from gallery results.
                        this.dialog.getActivity().startActivityForResult(cameraIntent, 205);
                    }
                }
            }
        } else if (this.dialog.galleryLabel.equals(option)) {
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (this.dialog.getActivity() != null) {
                this.dialog.getActivity().startActivityForResult(Intent.createChooser(intent, this.dialog.galleryLabel), 206);
            }

        }
    }
}
