/*
 * Shows and hides one non-cancelable, untitled progress dialog tied to an activity. The dialog
 * field doubles as the shown flag: show builds a dialog only when none is held, and dismiss clears
 * the field so the next show builds a new one.
 */
package com.melrodex.shots.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.melrodex.shots.ShotsBaseActivity;
import com.shots.android.R;

public final class ProgressDialogHelper {
	private Dialog dialog;
	
	public final void show(final Context context) {
		// Does nothing if a dialog is already held, or if the context is not a ShotsBaseActivity
		// that is still running and not destroyed.
		if (dialog == null) {
		    if (context instanceof ShotsBaseActivity
		                    && !((ShotsBaseActivity) context).isFinishing()) {
                if (!((ShotsBaseActivity) context).wasDestroyed()) {
                    dialog = new Dialog(context, R.style.ProgressDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.l_progress);

                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
		}
	}
	
	public final void dismiss(final Context context) {
		if (dialog != null) {
		    // Dismisses when the context is an Activity that is either not finishing or, read as
		    // ShotsBaseActivity, not destroyed; otherwise the dialog stays held.
		    if (context instanceof Activity
		                    && (!((Activity) context).isFinishing() || !((ShotsBaseActivity) context).wasDestroyed())) {
                dialog.dismiss();
                dialog = null;
            }
		}
	}
}
