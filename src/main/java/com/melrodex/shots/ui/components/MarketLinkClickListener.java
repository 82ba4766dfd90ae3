/*
 * Click listener that MessageDialogFragment registers for both its buttons. On the positive button
 * it opens the store details page for the fragment's packageName, first through a market URI and
 * then through the web store URL, and shows a short toast if neither can be handled. Any other
 * button does nothing here, and AlertDialog closes itself after the click.
 */
package com.melrodex.shots.ui.components;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.shots.android.R;

final class MarketLinkClickListener
  implements DialogInterface.OnClickListener
{
  private MessageDialogFragment fragment;

  MarketLinkClickListener(MessageDialogFragment paramMessageDialogFragment)
  {
    this.fragment = paramMessageDialogFragment;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Only the positive button opens the store page: market app first, then the web store
    if (paramInt == -1)
    {
      try
      {
        MessageDialogFragment localMessageDialogFragment3 = this.fragment;
        // A market: URI is handled only when a store app is installed; otherwise startActivity
        // throws ActivityNotFoundException and the web URL is tried.
        Intent localIntent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.fragment.packageName));
        localMessageDialogFragment3.startActivity(localIntent2);
        // Returning here skips the fallbacks once a store app has accepted the intent.
        return;
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
        try
        {
          MessageDialogFragment localMessageDialogFragment1 = this.fragment;
          Intent localIntent1 = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.fragment.packageName));
          localMessageDialogFragment1.startActivity(localIntent1);
          return;
        }
        catch (ActivityNotFoundException localActivityNotFoundException1)
        {
          // Reached only when neither URI has a handler; 0 is Toast.LENGTH_SHORT.
          Toast.makeText(this.fragment.getActivity(), R.string.unable_to_open_link, 0).show();
        }
      }
    }
  }
}
