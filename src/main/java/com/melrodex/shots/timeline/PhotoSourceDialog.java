/*
 * Dialog fragment that lists three photo source options whose texts and title come from the
 * resolver. resolver and the label fields must be set before the dialog is created.
 * PhotoSourceClickListener reads cameraLabel, galleryLabel and photoPath back from this fragment.
 */
package com.melrodex.shots.timeline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.melrodex.shots.common.utils.AppFonts;

public class PhotoSourceDialog extends DialogFragment {

    private final static String TAG = PhotoSourceDialog.class.getSimpleName();

    AppFonts resolver;

    String photoPath;

    String titleKey;
    String cameraLabel;
    String galleryLabel;
    String thirdLabel;

    public PhotoSourceDialog() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(resolver.b(titleKey));

        final CharSequence[] items = {
                resolver.a(cameraLabel),
                resolver.a(galleryLabel),
                resolver.a(thirdLabel),
        };

        // The same items array goes to the listener so it can map the clicked index back to its
        // text.
        builder.setItems(items, new PhotoSourceClickListener(this, items));

        final Dialog dialog = builder.create();

        // Touching outside cancels the dialog without calling the item listener.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}
