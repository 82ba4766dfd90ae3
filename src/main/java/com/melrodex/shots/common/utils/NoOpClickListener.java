/*
 * Dialog click listener that ignores every click; the AdEventHandler argument is not kept.
 */
package com.melrodex.shots.common.utils;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
    NoOpClickListener(AdEventHandler adEventHandler)
    {
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // NoOp
    }
}
