package com.melrodex.shots.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

/**
 * A LinearLayoutManager that sizes itself to wrap its content.
 */
public final class WrapContentLinearLayoutManager extends LinearLayoutManager
{
    private static boolean reflectionEnabled = true;
    private static Field marginsField        = null;
    // Size of the last measured child: width at [0], height at [1].
    private int[]         childDimensions    = new int[2];
    /**
     * Size used along the scrolling axis while no child has been measured.
     */
    private int           defaultChildSize   = 100;
    private int           extraSpace         = 0;
    // Internal helper for decorations calculations
    private final Rect          tempRect     = new Rect();
    private final RecyclerView recyclerView = null;

    public WrapContentLinearLayoutManager(Context context)
    {
        super( context );
        childDimensions = new int[2];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec)
    {
        // Only custom-measures when a side is not EXACTLY. Child sizes are summed along the
        // scrolling axis, and the first child's size is used for the other side.
        final int widthMode = View.MeasureSpec.getMode( widthSpec );
        final int heightMode = View.MeasureSpec.getMode( heightSpec );
        final int widthSize = View.MeasureSpec.getSize( widthSpec );
        final int heightSize = View.MeasureSpec.getSize( heightSpec );
        final boolean width_specified = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean height_specified = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean width_exact = widthMode == View.MeasureSpec.EXACTLY;
        final boolean height_exact = heightMode == View.MeasureSpec.EXACTLY;
        int width;
        int height;

        // Children are measured without a limit along the scrolling axis.
        final int unspecified = View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED );

        if ( !width_exact || !height_exact )
        {
            final boolean vertical = getOrientation() == VERTICAL;

            if ( childDimensions != null )
            {
                // A stored 0x0 means nothing has been measured since construction or since the
                // reset in setOrientation(int). Vertical then uses widthSize x 100, horizontal 100 x
                // heightSize.
                boolean shouldUseDefaults = childDimensions[0] == 0 && childDimensions[1] == 0;
                if ( shouldUseDefaults )
                {
                    // No child measured yet: use the default size.
                    if ( vertical )
                    {
                        childDimensions[0] = widthSize;
                        childDimensions[1] = defaultChildSize;
                    }
                    else
                    {
                        childDimensions[0] = defaultChildSize;
                        childDimensions[1] = heightSize;
                    }
                }
            }

            width = height = 0;

            recycler.clear();

            int childCount = getItemCount();
            int dataCount = state.getItemCount();

            // childDimensions carries over between children and between passes. An index at or
            // past dataCount, or a view that cannot be fetched, counts the last measured size
            // again.
            for (int i = 0; i < childCount; i++)
            {
                if ( vertical )
                {
                    if ( i < dataCount )
                    {
                        measureChild( recycler, i, widthSize, unspecified, childDimensions );
                    }
                    height += childDimensions[1];
                    if ( i == 0 )
                    {
                        width = childDimensions[0];
                    }
                    if ( height_specified && height >= heightSize )
                    {
                        // The available height is filled.
                        break;
                    }
                }
                else
                {
                    if ( i < dataCount )
                    {
                        measureChild( recycler, i, unspecified, heightSize, childDimensions );
                    }
                    width += childDimensions[0];
                    if ( i == 0 )
                    {
                        height = childDimensions[1];
                    }
                    if ( width_specified && width >= widthSize )
                    {
                        // The available width is filled.
                        break;
                    }
                }
            }

            // Example: vertical, height AT_MOST 500, children 120 tall, getPaddingTop()+getPaddingBottom() of 16. Three
            // children give 376. Five stop the loop at 600, and 616 is clamped to 500.
            if ( !width_exact )
            {
                width += getPaddingLeft() + getPaddingRight();
                if ( width_specified )
                {
                    width = Math.min( width, widthSize );
                }
            }
            else
            {
                width = widthSize;
            }

            if ( !height_exact )
            {
                height += getPaddingTop() + getPaddingBottom();
                if ( height_specified )
                {
                    height = Math.min( height, heightSize );
                }
            }
            else
            {
                height = heightSize;
            }
            setMeasuredDimension( width, height );
        }
        else
        {
            // Both dimensions are exact: use the default measurement.
            super.onMeasure( recycler, state, widthSpec, heightSpec );
        }
    }

    @Override
    public void setOrientation(int position)
    {
        // A stored size of 0x0 makes the next measure pass fall back to the default size.
        if ( childDimensions != null )
        {
            if ( getOrientation() != position )
            {
                // might be switching orientation, set default size
                childDimensions[0] = 0;
                childDimensions[1] = 0;
            }
        }

        super.setOrientation( position );
    }

    /**
     * Measures one child, stores its size including margins in dimensions and recycles the view.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                    int heightSpec, int[] dimensions)
    {
        View view;

        try
        {
            view = recycler.getViewForPosition( position );
        }
        catch (IndexOutOfBoundsException e)
        {
            // The view may no longer exist.
            return;
        }

        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int widthPadding = getPaddingLeft() + getPaddingRight();
        final int heightPadding = getPaddingTop() + getPaddingBottom();
        // Margins are read before the reflective write and added to the result, so the stored
        // dimensions include them.
        final int widthMarginSum = p.leftMargin + p.rightMargin;
        final int heightMarginSum = p.topMargin + p.bottomMargin;

        forceMarginsIgnored( p );

        // Decoration insets, like a per-view padding.
        calculateItemDecorationsForChild( view, tempRect );

        final int decorationWidthSum = getLeftDecorationWidth( view ) + getRightDecorationWidth( view );
        final int decorationHeightSum = getTopDecorationHeight( view ) + getBottomDecorationHeight( view );

        view.measure(
                getChildMeasureSpec( widthSpec, widthPadding + widthMarginSum + decorationWidthSum, p.width, canScrollHorizontally() ),
                getChildMeasureSpec( heightSpec, heightPadding + heightMarginSum + decorationHeightSum, p.height, canScrollVertically() ) );

        // Assign the return dimensions, dimensions[0] == width, dimensions[1] == height
        dimensions[0] = getDecoratedMeasuredWidth( view ) + p.leftMargin + p.rightMargin;
        dimensions[1] = getDecoratedMeasuredHeight( view ) + p.bottomMargin + p.topMargin;

        // Written again after measuring, so the field is left true whatever measure() set it to.
        forceMarginsIgnored( p );
        recycler.recycleView( view );
    }

    /**
     * Sets the boolean field "mInsetsDirty" of the params to true through reflection. The Field is cached in
     * a static. A missing or inaccessible field turns this off for every instance for the rest of
     * the process.
     */
    private static void forceMarginsIgnored(RecyclerView.LayoutParams p)
    {
        if ( reflectionEnabled )
        {
            try
            {
                if ( marginsField == null )
                {
                    marginsField = RecyclerView.LayoutParams.class.getDeclaredField( "mInsetsDirty" );
                    marginsField.setAccessible( true );
                }

                marginsField.set( p, true );
            }
            catch (NoSuchFieldException e)
            {
                reflectionEnabled = false;
            }
            catch (IllegalAccessException e)
            {
                reflectionEnabled = false;
            }
        }
    }
}
