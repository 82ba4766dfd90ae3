/*
 * Builds a non-cancelable two-button confirmation dialog from the d_warning layout. newInstance
 * stores the texts and a Task in fields, and onCreateDialog styles the views with the app fonts
 * and a tint colour. Each button gets a listener holding this fragment: cancel only dismisses,
 * while OK runs the Task first.
 */
package com.melrodex.shots.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.shots.android.R;

public final class ConfirmDialogFragment extends DialogFragment
{
  private String title;
  private String cancelText;
  private String okText;
  /**
   * Package-private so ConfirmOkClickListener can read it; it may be null, and then OK only
   * dismisses.
   */
  Task callback;
  private AppFonts fonts;
  private String message;
  private int color;

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
  }

  /**
   * Arguments are, in order, title, message, cancel text, OK text and the task run on OK.
   */
  public static ConfirmDialogFragment newInstance(String paramString1, String paramString2, String paramString3, String paramString4, Task paramTask)
  {
    ConfirmDialogFragment localConfirmDialogFragment = new ConfirmDialogFragment();
    localConfirmDialogFragment.message = paramString2;
    localConfirmDialogFragment.title = paramString1;
    localConfirmDialogFragment.cancelText = paramString3;
    localConfirmDialogFragment.okText = paramString4;
    localConfirmDialogFragment.callback = paramTask;
    // color is private and set only here, to 0, so onCreateDialog takes the shots_blue fallback.
    localConfirmDialogFragment.color = 0;
    return localConfirmDialogFragment;
  }

  @Override
  public final Dialog onCreateDialog(Bundle paramBundle)
  {
    this.fonts = FontFactory.get(getActivity());
    Dialog localDialog = new Dialog(getActivity());
    // 1 is Window.FEATURE_NO_TITLE; window features must be requested before setContentView, or
    // the window throws.
    localDialog.getWindow().requestFeature(1);
    // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar while the
    // dialog shows.
    localDialog.getWindow().setFlags(1024, 1024);
    localDialog.setContentView(R.layout.d_warning);
    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    int j;
    if (this.color != 0)
      j = this.color;
    else
      j = getResources().getColor(R.color.shots_blue);
    TextView localTextView1 = (TextView)localDialog.findViewById(R.id.warning_title);
    localTextView1.setText(this.title);
    localTextView1.setTypeface(this.fonts.titleTypeface);
    // The one-argument setTextSize works in scaled pixels, so 22 and 16 follow the user's font
    // scale.
    localTextView1.setTextSize(22.0F);
    localTextView1.setTextColor(j);
    TextView localTextView2 = (TextView)localDialog.findViewById(R.id.warning_message);
    localTextView2.setText(this.message);
    localTextView2.setTypeface(this.fonts.regularTypeface);
    localTextView2.setTextSize(16.0F);
    localDialog.findViewById(R.id.up_line).setBackgroundColor(j);
    ((FrameLayout)localDialog.findViewById(R.id.warning_cancel_layout)).setVisibility(0);
    Button localButton1 = (Button)localDialog.findViewById(R.id.warning_cancel_btn);
    localButton1.setTypeface(this.fonts.regularTypeface);
    localButton1.setTextSize(16.0F);
    localButton1.setText(this.cancelText);
    localButton1.setOnClickListener(new ConfirmCancelClickListener(this));
    Button localButton2 = (Button)localDialog.findViewById(R.id.warning_ok_btn);
    localButton2.setTypeface(this.fonts.regularTypeface);
    localButton2.setTextSize(16.0F);
    localButton2.setText(this.okText);
    localButton2.setOnClickListener(new ConfirmOkClickListener(this));
    // Both the Dialog and the fragment are made non-cancelable, so back presses and outside taps
    // do nothing and only the two buttons close it.
    localDialog.setCancelable(false);
    setCancelable(false);
    return localDialog;
  }
}
