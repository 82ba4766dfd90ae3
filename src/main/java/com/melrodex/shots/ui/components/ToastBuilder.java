/*
 * Builds a custom toast from the l_toast_layout view in the app's regular typeface. Text is set
 * through chained setters, and then showFor or showAtPosition displays it at a gravity and
 * vertical offset. When the calling thread has no Looper, the display is posted to the main thread
 * through a ToastRunnable, which calls back into showImmediately.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.shots.android.R;

final class ToastBuilder
{
  /**
   * True when assertions are disabled, so the null-view check in the constructor throws only when
   * they are enabled.
   */
  private static boolean assertionsDisabled = !Toaster.class.desiredAssertionStatus();
  private final Context context;
  private final View view;
  private final TextView textView;

  public ToastBuilder(Context paramContext)
  {
    this.context = paramContext;
    AppFonts localAppFonts = FontFactory.get(paramContext);
    // Inflated with no parent because the Toast, not a layout, becomes the view's owner.
    this.view = LayoutInflater.from(paramContext).inflate(R.layout.l_toast_layout, null);
    if ((!assertionsDisabled) && (this.view == null))
      throw new AssertionError();
    // The same TextView is updated by setText and setTextRes, so the last call before showing
    // wins.
    this.textView = ((TextView)this.view.findViewById(R.id.toast_text));
    this.textView.setTypeface(localAppFonts.regularTypeface);
  }

  final ToastBuilder setTextRes(int paramInt)
  {
    this.textView.setText(paramInt);
    return this;
  }

  final ToastBuilder setText(String paramString)
  {
    this.textView.setText(paramString);
    return this;
  }

  final void showFor(int paramInt)
  {
    // 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL, with a 40-pixel offset down from the top.
    showAtPosition(paramInt, 49, 40);
  }

  final void showAtPosition(int paramInt1, int paramInt2, int paramInt3)
  {
    // Toasts need a looper; post to the main thread when called from a plain thread
    if (Looper.myLooper() != null)
    {
      // A Toast needs a Looper on the calling thread; any thread that has one, not only the main
      // thread, shows the toast directly.
      showImmediately(paramInt1, paramInt2, paramInt3);
      return;
    }
    // The runnable captures the arguments, and the same view is shown later on the main thread.
    new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, paramInt1, paramInt2, paramInt3));
  }

  final void showImmediately(int paramInt1, int paramInt2, int paramInt3)
  {
    Toast localToast = new Toast(this.context);
    localToast.setGravity(paramInt2, 0, paramInt3);
    localToast.setView(this.view);
    // 0 and 1 are Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
    localToast.setDuration(paramInt1);
    localToast.show();
  }
}
