/*
 * Small view helpers: a table of rank colour resources, reading EditText text with a null check,
 * and enlarging a view's touch area later on the UI thread.
 */
package com.melrodex.shots.common.utils;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.shots.android.R;

public final class ViewHelper
{
    public static final SparseIntArray RANK_COLORS;

    static
    {
        // Keys 0 to 9 map to the rank colour resource ids, and a lookup for any other key gets
        // SparseIntArray's default of 0.
        RANK_COLORS = new SparseIntArray( 10 );
        RANK_COLORS.put( 0, R.color.rank_one );
        RANK_COLORS.put( 1, R.color.rank_two );
        RANK_COLORS.put( 2, R.color.rank_three );
        RANK_COLORS.put( 3, R.color.rank_four );
        RANK_COLORS.put( 4, R.color.rank_five );
        RANK_COLORS.put( 5, R.color.rank_six );
        RANK_COLORS.put( 6, R.color.rank_seven );
        RANK_COLORS.put( 7, R.color.rank_eight );
        RANK_COLORS.put( 8, R.color.rank_nine );
        RANK_COLORS.put( 9, R.color.rank_ten );
    }

    /**
     * Returns null when getText gives null, and otherwise the text as a String.
     */
    public static String getTextOrNull(EditText view)
    {
        Editable text = view.getText();

        if ( text == null )
        {
            return null;
        }
        else
        {
            return text.toString();
        }
    }

    /**
     * Posting means the hit rectangle is read when the runnable runs on the UI thread, not during
     * this call.
     */
    public static void expandTouchArea(View parentView, View targetView, View delegateView, int padding)
    {
        // The hit area grows by the padding argument, in px, on each side.
        targetView.post( new TouchAreaExpander( parentView, padding, targetView, delegateView ) );
    }
}
