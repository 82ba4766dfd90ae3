/*
 * Supplies a new BubbleEditText to ViewBuilder, which creates it on the bubble render thread; the
 * renderer argument is not kept.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.ui.components.BubbleEditText;

final class BubbleTextViewBuilder extends ViewBuilder
{
    BubbleTextViewBuilder(BubbleTextRenderer renderer)
    {
        super();
    }

    protected View createView(Context context)
    {
        return new BubbleEditText( context );
    }
}
