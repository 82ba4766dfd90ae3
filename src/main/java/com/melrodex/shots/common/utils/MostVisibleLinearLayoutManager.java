/*
 * A LinearLayoutManager that lays out extra space beyond the screen and picks the on-screen child
 * filling the largest share of the list's visible height. Ad card holders are skipped.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrodex.shots.views.holders.AdCardViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class MostVisibleLinearLayoutManager extends LinearLayoutManager {

    /**
     * This private field is never reassigned, so getExtraLayoutSpace always returns 600 pixels.
     */
    private int extraSpace = -1;

    @SuppressWarnings("unused")
    public MostVisibleLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected final int getExtraLayoutSpace(RecyclerView.State state) {
        return extraSpace > 0 ? extraSpace : 600;
    }

    /**
     * Score is the child's visible height over the list's visible height, for example 400 / 1000 =
     * 0.4. A score of exactly 1 returns at once, and a visible child with zero height scores 1. On
     * ties the earlier child is kept. Returns null when nothing is visible or only ad or unbound
     * holders are in range.
     */
    public final View findMostVisibleChild(RecyclerView recyclerView) {
        int first = findFirstVisibleItemPosition();
        int last = findLastVisibleItemPosition();

        List<RecyclerView.ViewHolder> holders = new ArrayList<RecyclerView.ViewHolder>();
        if (first > last || (first == -1 && last == -1)) {
            // no child is visible
            return null;
        }

        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof AdCardViewHolder || holder == null) {
                continue;
            }
            holders.add(holder);
        }

        float ratio = 0;
        View resultView = null;

        for (RecyclerView.ViewHolder holder : holders) {
            float tempRatio = 0;

            Rect childRect = getGlobalVisibleRectOrNull(holder.itemView);
            Rect parentRect = getGlobalVisibleRectOrNull(recyclerView);
            if (childRect != null && parentRect != null
                    && (parentRect.contains(childRect) || parentRect.intersect(childRect))) {
                tempRatio = Float.valueOf(childRect.height()) <= 0 ? 1f : (float)childRect.height() / parentRect.height();
            }

            if (tempRatio == 1f) {
                resultView = holder.itemView;
                break;
            }

            if (tempRatio > ratio) {
                resultView = holder.itemView;
                ratio = tempRatio;
            }
        }

        return resultView;
    }

    /**
     * Null when no part of the view is on screen.
     */
    private static Rect getGlobalVisibleRectOrNull(final View view) {
        final Rect rect = new Rect();
        return !view.getGlobalVisibleRect(rect, new Point()) ? null : rect;
    }

}
