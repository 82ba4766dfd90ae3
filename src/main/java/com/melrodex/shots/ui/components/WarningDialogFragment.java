/*
 * Shows a non-cancelable warning dialog from the d_warning layout. The static show helpers resolve
 * string resources and call newInstance, which packs title, message, call filter, button texts,
 * negative-button visibility and colour into arguments on an InjectedWarningDialogFragment. That
 * subclass's onCreate supplies fonts, defaults and preferences, and then onCreateDialog reads the
 * arguments and builds the styled views. Both buttons post a PopUpDialogEvent tagged with the call
 * filter before dismissing. A static flag shared with WarningOkClickListener decides whether OK
 * also finishes the activity.
 */
package com.melrodex.shots.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.common.utils.AppFonts;
import com.shots.android.R;

public class WarningDialogFragment extends DialogFragment
{
  /**
   * Static and shared by every instance; each newInstance overwrites it, so the most recently
   * created warning decides whether OK finishes the activity, and WarningOkClickListener reads it
   * from here.
   */
  static boolean finishActivity;
  private static final String finishActivityKey = null;
  /**
   * Argument keys carry the class name as a prefix; the message and title keys are written out as
   * literals with the same prefix, so all of them must be changed together.
   */
  private static final String callFilterKey = WarningDialogFragment.class.getName() + ".WARNING_CALL_FILTER";
  private static final String positiveTextKey = WarningDialogFragment.class.getName() + ".WARNING_BTN_POSITIVE_TEXT";
  private static final String negativeTextKey = WarningDialogFragment.class.getName() + ".WARNING_BTN_NEGATIVE_TEXT";
  private static final String showNegativeKey = WarningDialogFragment.class.getName() + ".WARNING_SHOW_NEGATIVE_BTN";
  private static final String colorKey = WarningDialogFragment.class.getName() + ".WARNING_CERTAIN_COLOR";
  /**
   * Never null after onCreateDialog, because getString with a "" default also returns "" for a
   * stored null; the equals checks here and in WarningOkClickListener rely on this.
   */
  String message = "";
  /**
   * Starts as the default warning title set in InjectedWarningDialogFragment.onCreate.
   */
  String title;
  AppFonts fonts;
  String callFilter;
  String defaultNegativeText;
  String defaultPositiveText;
  private boolean showNegativeButton;
  private String negativeButtonText;
  private String positiveButtonText;
  private int color;
  /**
   * Holds the more-people warning preference; onCreateDialog sets it to true and the OK listener
   * sets it back to false.
   */
  AppPreferences followController;

  /**
   * Warning with no title, a message resource, no finish, default button texts and no cancel
   * button.
   */
  public static void showWarning(Activity paramActivity, int paramInt, String paramString)
  {
    showWarningWithButtons(paramActivity, 0, paramInt, false, paramString, "", "", false);
  }

  /**
   * Always shows the location-enable title and message resources, whatever ids are passed, with
   * the given callFilter and defaults otherwise.
   */
  public static void showWarningWithTitleRes(Activity paramActivity, int paramInt1, int paramInt2, String paramString)
  {
    showWarningWithButtons(paramActivity, R.string.location_enable_warning_title, R.string.location_enable_message, false, paramString, "", "", false);
  }

  /**
   * Parameters in order: title resource (0 for none), message resource, finish-activity flag, call
   * filter, OK text, cancel text and cancel visibility; the colour is fixed at 0, meaning blue.
   */
  public static void showWarningWithButtons(Activity paramActivity, int paramInt1, int paramInt2, boolean paramBoolean1, String paramString1, String paramString2, String paramString3, boolean paramBoolean2)
  {
    // A title id of 0 gives an empty title, which onCreateDialog treats as "keep the default".
    String str1 = paramInt1 == 0 ? "" : paramActivity.getResources().getString(paramInt1);
    String str2 = paramActivity.getResources().getString(paramInt2);
    // Shown through the platform FragmentManager under the tag alert_dialog, so the caller must be
    // a framework Activity.
    newInstance(str1, str2, paramBoolean1, paramString1, paramString2, paramString3, paramBoolean2, 0).show(paramActivity.getFragmentManager(), "alert_dialog");
  }

  /**
   * Takes already-resolved title and message strings and, unlike showWarningWithButtons, an
   * explicit colour, where 0 still means blue.
   */
  public static void showWarningWithTexts(Activity paramActivity, String paramString1, String paramString2, boolean paramBoolean1, String paramString3, String paramString4, String paramString5, boolean paramBoolean2, int paramInt)
  {
    newInstance(paramString1, paramString2, paramBoolean1, paramString3, paramString4, paramString5, paramBoolean2, paramInt).show(paramActivity.getFragmentManager(), "alert_dialog");
  }

  /**
   * Parameters in order: title, message, finish flag, call filter, OK text, cancel text, cancel
   * visibility and colour.
   */
  private static WarningDialogFragment newInstance(String paramString1, String paramString2, boolean paramBoolean1, String paramString3, String paramString4, String paramString5, boolean paramBoolean2, int paramInt)
  {
    // Set at creation rather than at show time, so creating a second warning changes the flag for
    // one already on screen.
    finishActivity = paramBoolean1;
    // The injected subclass is required: its onCreate provides fonts, default texts, the default
    // title and followController, and onCreateDialog dereferences all of them.
    WarningDialogFragment localWarningDialogFragment = new InjectedWarningDialogFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("com.melrodex.shots.ui.components.WarningDialogFragment.WARNING_MSG", paramString2);
    localBundle.putString("com.melrodex.shots.ui.components.WarningDialogFragment.WARNING_TITLE", paramString1);
    localBundle.putBoolean(finishActivityKey, paramBoolean1);
    localBundle.putString(callFilterKey, paramString3);
    localBundle.putString(positiveTextKey, paramString4);
    localBundle.putString(negativeTextKey, paramString5);
    localBundle.putBoolean(showNegativeKey, paramBoolean2);
    localBundle.putInt(colorKey, paramInt);
    localWarningDialogFragment.setArguments(localBundle);
    return localWarningDialogFragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    Bundle localBundle = getArguments();
    // Missing or null values become "" for message and call filter, so later equals calls and
    // event posts never see null.
    this.message = localBundle.getString("com.melrodex.shots.ui.components.WarningDialogFragment.WARNING_MSG", "");
    this.callFilter = localBundle.getString(callFilterKey, "");
    this.color = localBundle.getInt(colorKey, 0);
    // Only a non-empty title replaces the default. For example, WarningDialogBuilder passes "", so
    // the resource-based warning title is shown.
    if ((localBundle.getString("com.melrodex.shots.ui.components.WarningDialogFragment.WARNING_TITLE", "") != null) && (!TextUtils.isEmpty(localBundle.getString("com.melrodex.shots.ui.components.WarningDialogFragment.WARNING_TITLE", ""))))
      this.title = localBundle.getString("com.melrodex.shots.ui.components.WarningDialogFragment.WARNING_TITLE");
    // The match is on the exact resource text, so only a dialog built with that message marks the
    // more-people warning as shown.
    if (this.message.equals(getResources().getString(R.string.unable_to_follow_more_people)))
      this.followController.getMorePeopleWarning().put(true);
    // Empty or missing texts fall back to the defaults; for example, showWarning passes "" and the
    // button reads the R.string.ok text.
    this.positiveButtonText = !TextUtils.isEmpty(localBundle.getString(positiveTextKey)) ? localBundle.getString(positiveTextKey) : this.defaultPositiveText;
    this.negativeButtonText = !TextUtils.isEmpty(localBundle.getString(negativeTextKey)) ? localBundle.getString(negativeTextKey) : this.defaultNegativeText;
    // The cancel button stays hidden unless the arguments explicitly ask for it.
    this.showNegativeButton = localBundle.getBoolean(showNegativeKey, false);
    Dialog localDialog = new Dialog(getActivity());
    // 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
    localDialog.getWindow().requestFeature(1);
    // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar while the
    // warning shows.
    localDialog.getWindow().setFlags(1024, 1024);
    localDialog.setContentView(R.layout.d_warning);
    // A transparent background lets the layout draw its own shape instead of the default dialog
    // frame.
    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    int i;
    // A colour of 0 means "use shots_blue", so a fully transparent tint cannot be requested.
    if (this.color != 0)
      i = this.color;
    else
      i = getResources().getColor(R.color.shots_blue);
    TextView localTextView1 = (TextView)localDialog.findViewById(R.id.warning_title);
    localTextView1.setText(this.title);
    localTextView1.setTypeface(this.fonts.titleTypeface);
    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, the same scaled-pixel sizing as
    // ConfirmDialogFragment's one-argument calls.
    localTextView1.setTextSize(2, 22.0F);
    localTextView1.setTextColor(i);
    // The divider line uses the same tint as the title.
    localDialog.findViewById(R.id.up_line).setBackgroundColor(i);
    TextView localTextView2 = (TextView)localDialog.findViewById(R.id.warning_message);
    localTextView2.setText(this.message);
    localTextView2.setTypeface(this.fonts.regularTypeface);
    localTextView2.setTextSize(2, 16.0F);
    Button localButton1 = (Button)localDialog.findViewById(R.id.warning_ok_btn);
    localButton1.setTypeface(this.fonts.regularTypeface);
    localButton1.setTextSize(2, 16.0F);
    localButton1.setText(this.positiveButtonText);
    localButton1.setOnClickListener(new WarningOkClickListener(this));
    Button localButton2 = (Button)localDialog.findViewById(R.id.warning_cancel_btn);
    FrameLayout localFrameLayout = (FrameLayout)localDialog.findViewById(R.id.warning_cancel_layout);
    localButton2.setTypeface(this.fonts.regularTypeface);
    localButton2.setTextSize(2, 16.0F);
    localButton2.setText(this.negativeButtonText);
    // 0 is View.VISIBLE and 8 is View.GONE; GONE also removes the container's space, so OK can
    // take the full width.
    localFrameLayout.setVisibility(this.showNegativeButton ? 0 : 8);
    localButton2.setOnClickListener(new WarningCancelClickListener(this));
    // Neither the dialog nor the fragment can be cancelled, so it closes only through the two
    // buttons, and each of them posts a PopUpDialogEvent first.
    localDialog.setCancelable(false);
    setCancelable(false);
    return localDialog;
  }
}
