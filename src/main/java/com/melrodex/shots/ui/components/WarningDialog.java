/*
 * A non-cancelable dialog built from the d_warning layout, with a title, a message and two
 * buttons. newInstance stores the texts, the title colour and a Task callback in fields.
 * onCreateDialog reads those fields to fill the views, so newInstance must be used before the
 * dialog is shown. The cancel button gets a CallbackClickListener and the OK button a
 * DismissClickListener, each given this fragment.
 */
package com.melrodex.shots.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.shots.android.R;

public final class WarningDialog extends android.support.v4.app.DialogFragment {
    private String cancelText;
    Task callback;
    WarningDialogListener listener;
    private String message;
    private String okText;
    private String title;
    private AppFonts fonts;
    /**
     * 0 means no colour was chosen, and onCreateDialog then uses shots_blue.
     */
    private int titleColor;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public static WarningDialog newInstance(String title, String message, String cancelText, String okText,
            Task callback, int titleColor) {
        WarningDialog dialog = new WarningDialog();
        dialog.message = message;
        dialog.title = title;
        dialog.cancelText = cancelText;
        dialog.okText = okText;
        dialog.callback = callback;
        dialog.titleColor = titleColor;
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // Fonts are loaded here because an activity is available at this point.
        fonts = FontFactory.get(getActivity());
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature must be requested before setContentView below, or the window
        // throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.d_warning);
        // A transparent window background, so only the layout's own shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int titleColor;

        // A titleColor of 0 falls back to shots_blue, so fully transparent black cannot be chosen
        // as the title colour.
        if (this.titleColor != 0)
            titleColor = this.titleColor;
        else
            titleColor = getActivity().getResources().getColor(R.color.shots_blue);

        TextView title = (TextView) dialog.findViewById(R.id.warning_title);
        title.setText(this.title);
        title.setTypeface(fonts.titleFont);
        // Text sizes here are in scaled pixels, the setTextSize default.
        title.setTextSize(22);
        title.setTextColor(titleColor);

        TextView messageText = (TextView) dialog.findViewById(R.id.warning_message);
        messageText.setText(this.message);
        messageText.setTypeface(fonts.bodyFont);
        messageText.setTextSize(16);

        View line = dialog.findViewById(R.id.up_line);
        // The divider line takes the same colour as the title.
        line.setBackgroundColor(titleColor);

        FrameLayout cancelLayout = (FrameLayout) dialog.findViewById(R.id.warning_cancel_layout);
        // The cancel area is forced visible, so both buttons show.
        cancelLayout.setVisibility(View.VISIBLE);

        Button cancelBtn = (Button) dialog.findViewById(R.id.warning_cancel_btn);
        cancelBtn.setTypeface(fonts.bodyFont);
        cancelBtn.setTextSize(16);
        cancelBtn.setText(cancelText);
        // The button labelled with cancelText gets the callback listener, and the one labelled
        // okText gets the dismiss listener.
        cancelBtn.setOnClickListener(new CallbackClickListener(this));

        Button confirmBtn = (Button) dialog.findViewById(R.id.warning_ok_btn);
        confirmBtn.setTypeface(fonts.bodyFont);
        confirmBtn.setTextSize(16);
        confirmBtn.setText(okText);
        confirmBtn.setOnClickListener(new DismissClickListener(this));

        // Both the dialog and the fragment are set non-cancelable, so back presses and outside
        // touches do not close it.
        dialog.setCancelable(false);
        setCancelable(false);
        return dialog;
    }
}
