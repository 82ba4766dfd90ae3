package com.melrodex.shots.ui.components.imageholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.timeline.UserRadarAdapter;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Shows an adapter's users as child views scattered around the screen center in up to seven
 * angular slots, each popping in and out with a scale animation. refreshViews matches the
 * adapter's rows with the current views by user id: it reuses or adds views, and animates out
 * views whose id is gone while freeing their slot. onLayout places each visible child that has no
 * slot yet exactly once, at a random free slot and radius, and records its slot and scale offset.
 * viewsById, slotsByView and usedSlots hold this shared state. setAdapter must be called before
 * refreshViews.
 */
public class RadarLayout extends ViewGroup
{
    static final String logTag;
    /**
     * Receives onReset before a non-empty adapter is rebuilt; may be null.
     */
    RadarListener listener;
    private UserRadarAdapter adapter;
    private Random random;
    /**
     * User id to child view, as of the last refreshViews.
     */
    private HashMap<Long, View> viewsById;
    /**
     * Child to its slot and scale offset; onLayout never lays out again a child that is present
     * here.
     */
    HashMap<View, RadarItemInfo> slotsByView;
    /**
     * Slot indexes 0 to 6 currently taken; its size limits how many children get placed.
     */
    private HashSet<Integer> usedSlots;
    private Context context;
    private final DataSetObserver dataObserver;
    /**
     * Height of the theme's actionBarSize, or 0 when the theme doesn't define it; onLayout moves
     * the ring center up by this amount.
     */
    private int actionBarHeight;
    
    static {
        logTag = RadarLayout.class.getSimpleName();
    }
    
    public RadarLayout(final Context context) {
        super(context);
        this.random = new Random();
        this.viewsById = new HashMap<Long, View>();
        this.slotsByView = new HashMap<View, RadarItemInfo>();
        this.usedSlots = new HashSet<Integer>();
        this.dataObserver = new AdapterDataObserver(this);
        this.context = context;
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        this.actionBarHeight = (int)obtainStyledAttributes.getDimension(0, 0.0f);
        obtainStyledAttributes.recycle();
    }
    
    public RadarLayout(final Context context, final AttributeSet set) {
        super(context, set, 0);
        this.random = new Random();
        this.viewsById = new HashMap<Long, View>();
        this.slotsByView = new HashMap<View, RadarItemInfo>();
        this.usedSlots = new HashSet<Integer>();
        this.dataObserver = new AdapterDataObserver(this);
        this.context = context;
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        this.actionBarHeight = (int)obtainStyledAttributes.getDimension(0, 0.0f);
        obtainStyledAttributes.recycle();
    }
    
    // Places every newly added child into a free slot on a ring around the center.
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        final int childCount = this.getChildCount();
        final int paddingLeft = this.getPaddingLeft();
        final int paddingTop = this.getPaddingTop();
        // The inner box excludes padding and is the AT_MOST bound each child is measured against.
        final int innerRight = this.getMeasuredWidth() - this.getPaddingRight();
        final int innerBottom = this.getMeasuredHeight() - this.getPaddingBottom();
        final int availableWidth = innerRight - paddingLeft;
        final int availableHeight = innerBottom - paddingTop;
        final int centerX = (right - left) / 2;
        // e.g. a view 1800 px tall with a 168 px action bar puts the center at 900 - 168 = 732.
        final int centerY = (bottom - top) / 2 - this.actionBarHeight;
        for (int i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            // 8 is View.GONE; once all seven slots are taken, further children stay unplaced until
            // refreshViews frees a slot.
            if (child.getVisibility() != 8 && !this.slotsByView.containsKey(child) && this.usedSlots.size() < getSlotCount()) {
                final RadarItemInfo slotInfo = new RadarItemInfo(this);
                // The offset in [0.87, 1.0) is the final scale the pop-in animation settles on, so
                // item sizes vary slightly.
                slotInfo.offset = 0.87f + 0.13f * this.random.nextFloat();
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so a child may size itself up to the
                // inner box.
                child.measure(MeasureSpec.makeMeasureSpec(availableWidth, Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(availableHeight, Integer.MIN_VALUE));
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                final int scaledWidth = (int)(childWidth * slotInfo.offset);
                final int scaledHeight = (int)(childHeight * slotInfo.offset);
                if (this.usedSlots.size() >= getSlotCount()) {
                    throw new IllegalArgumentException();
                }
                // Picks a random start, then probes forward to the next free slot, wrapping
                // around; e.g. a start of 5 with slots 5 and 6 taken ends at 0.
                int slot = this.random.nextInt(getSlotCount());
                while (this.usedSlots.contains(slot)) {
                    ++slot;
                    slot %= getSlotCount();
                }
                this.usedSlots.add(slot);
                slotInfo.index = slot;
                // The slot's angle is slot/7 of a full turn, with slot 0 pointing right; the
                // literal 7.0 has to change together with getSlotCount.
                final double angle = 6.283185307179586 * slot / 7.0;
                // Wide items in left or right slots are pulled inward; e.g. a 1080 px screen,
                // scaled width 200 and slot 0 give 540 - 120 = 420.
                final int maxRadius = DeviceUtils.getScreenWidth() / 2 - (int)(Math.abs(Math.cos(angle)) * (scaledWidth / 2) * 1.2);
                final int minRadius = this.context.getResources().getDimensionPixelSize(R.dimen.photo_user_avatar_height_or_width) + (int)(1.2 * (scaledHeight / 2));
                // e.g. an avatar dimension of 96 and scaled height 200 give minRadius 216, so
                // radius is 420 minus nextInt(102), from 319 to 420; Random.nextInt needs a
                // positive bound, so maxRadius must exceed minRadius by at least 2.
                final int radius = maxRadius - this.random.nextInt((maxRadius - minRadius) / 2);
                // x is shifted left by 1.2 times half the scaled width, the same 1.2 as the peak
                // scale in animateIn; y uses the point on the circle as is.
                final double x = centerX + Math.cos(angle) * radius - 1.2 * (scaledWidth / 2);
                final double y = Math.sin(angle) * radius + centerY;
                // Clamps to the left and top passed to onLayout, then pulls back so that a box 1.2
                // times the scaled size ends at right or bottom; a margin of 0.1 times the scaled
                // size is then added.
                final double clampedX = Math.max(x, left);
                final double clampedY = Math.max(y, top);
                final double fittedX = clampedX - Math.max(0.0, scaledWidth * 1.2 + clampedX - right);
                final double fittedY = clampedY - Math.max(0.0, scaledHeight * 1.2 + clampedY - bottom);
                final double childLeft = fittedX + 0.1 * scaledWidth;
                final double childTop = scaledHeight * 0.1 + fittedY;
                // The child is laid out at its unscaled measured size, and animateIn's scale
                // brings it down to offset.
                child.layout((int)childLeft, (int)childTop, (int)(childWidth + childLeft), (int)(childTop + childHeight));
                this.slotsByView.put(child, slotInfo);
                this.animateIn(child);
            }
        }
        android.support.v4.d.a_2.b(RadarLayout.logTag, "shownView : " + this.slotsByView.size());
    }
    
    /**
     * Scales the view through 0, 1.2, 0.9, 1.03 and 1.0, each multiplied by its offset, in four
     * back-to-back steps of 110, 120, 130 and 90 ms, 450 ms in all; e.g. an offset of 0.9 gives 0,
     * 1.08, 0.81, 0.927, 0.9.
     */
    private void animateIn(final View view) {
        final List<Animator> list = new ArrayList<Animator>();
        final RadarItemInfo slotInfo = this.slotsByView.get(view);
        final float[] array = { 0.0f, 1.2f, 0.9f, 1.03f, 1.0f };
        for (int i = 0; i < 5; ++i) {
            // A view with no slot info animates through the unscaled keyframes.
            if (slotInfo != null) {
                array[i] *= slotInfo.offset;
            }
        }
        final long[] array2 = { 110L, 120L, 130L, 90L };
        for (int j = 1; j < 5; ++j) {
            final float from = array[j - 1];
            final float to = array[j];
            final long duration = array2[j - 1];
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "scaleX", new float[] { from, to });
            final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, "scaleY", new float[] { from, to });
            final AnimatorSet set = new AnimatorSet();
            // X and Y scale run together within each step, and playSequentially chains the four
            // steps.
            set.play(ofFloat).with(ofFloat2);
            set.setDuration(duration);
            list.add(set);
        }
        final AnimatorSet set2 = new AnimatorSet();
        set2.playSequentially(list);
        set2.start();
    }
    
    /**
     * Plays animateIn's keyframes and durations in reverse, ending at scale 0, then hands the view
     * to a ViewRemovalListener.
     */
    private void animateOut(final View view) {
        final List<Animator> list = new ArrayList<Animator>();
        final RadarItemInfo slotInfo = this.slotsByView.get(view);
        final float[] array = { 1.0f, 1.03f, 0.9f, 1.2f, 0.0f };
        for (int i = 0; i < 5; ++i) {
            if (slotInfo != null) {
                array[i] *= slotInfo.offset;
            }
        }
        final long[] array2 = { 90L, 120L, 130L, 110L };
        for (int j = 1; j < 5; ++j) {
            final float from = array[j - 1];
            final float to = array[j];
            final long duration = array2[j - 1];
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "scaleX", new float[] { from, to });
            final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, "scaleY", new float[] { from, to });
            final AnimatorSet set = new AnimatorSet();
            set.play(ofFloat).with(ofFloat2);
            set.setDuration(duration);
            list.add(set);
        }
        final AnimatorSet set2 = new AnimatorSet();
        set2.playSequentially(list);
        set2.addListener(new ViewRemovalListener(this, view));
        set2.start();
    }
    
    public final void refreshViews() {
        android.support.v4.d.a_2.b(RadarLayout.logTag, "refreshViewsFromAdapter");
        final HashMap<Long, View> currentViews = new HashMap<Long, View>();
        // onReset fires only when the adapter has rows; an empty adapter just animates every view
        // out.
        if (this.adapter.getCount() != 0 && this.listener != null) {
            this.listener.onReset();
        }
        for (int i = 0; i < this.adapter.getCount(); ++i) {
            final BuddyWrapper user = this.adapter.getUser(i);
            // A null user is skipped, so it is treated as gone and any view it had is animated
            // out.
            if (user == null) {
                continue;
            }
            final long id = user.getId();
            // Passing the view already mapped to this id lets the adapter reuse it; only ids not
            // seen before are added as children.
            final View view = this.adapter.getView(i, this.viewsById.get(id), this);
            currentViews.put(id, view);
            if (!this.viewsById.containsKey(id)) {
                this.addView(view);
            }
        }
        // Views whose id no longer appears are animated out and their slot freed for the next
        // layout; their slotsByView entry is left in place here.
        for (final Map.Entry<Long, View> entry : this.viewsById.entrySet()) {
            if (!currentViews.containsKey(entry.getKey())) {
                this.animateOut(entry.getValue());
                final RadarItemInfo slotInfo = this.slotsByView.get(entry.getValue());
                if (slotInfo != null) {
                    this.usedSlots.remove(slotInfo.index);
                }
            }
        }
        // Replaced only at the end, so both loops above compare against the previous set.
        this.viewsById = currentViews;
    }
    
    public final void setAdapter(final UserRadarAdapter adapter) {
        // Unregistering from the old adapter keeps the observer attached to at most one adapter;
        // passing null detaches it.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataObserver);
        }
    }
    
    public final void setListener(final RadarListener listener) {
        this.listener = listener;
    }
    
    /**
     * Number of angular slots, which also caps how many children get placed.
     */
    public static int getSlotCount() {
        return 7;
    }
}
