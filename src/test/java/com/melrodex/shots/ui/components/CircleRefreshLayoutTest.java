/*
 * Pulls a CircleRefreshLayout with synthetic touch events, measured against its triggerDistance. A
 * pull to half that distance springs back without a refresh. A pull to three times it calls the
 * listener once and leaves the layout refreshing. stopRefresh then slides the content back to zero
 * translation, with main looper time advanced by hand so the animations can finish.
 */
package com.melrodex.shots.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircleRefreshLayoutTest {

    /**
     * Down time and event time are both the current uptime, with no meta state and x fixed at 10;
     * callers vary only the action and y.
     */
    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    @Test
    public void pullPastTheTriggerRefreshesAndStopSlidesTheContentBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleRefreshLayout layout = new CircleRefreshLayout(activity);
        View content = new View(activity);
        layout.addView(content, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the anonymous listener count refreshes, since any local it
        // captures must be effectively final.
        final int[] refreshes = {0};
        layout.setOnRefreshListener(new VoidCallback() {
            @Override
            public void execute() {
                refreshes[0]++;
            }
        });

        // A short pull springs back without refreshing.
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        layout.onTouchEvent(event(MotionEvent.ACTION_MOVE, layout.triggerDistance / 2));
        layout.onTouchEvent(event(MotionEvent.ACTION_UP, layout.triggerDistance / 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, refreshes[0]);
        assertEquals(0f, content.getTranslationY(), 0.01f);

        layout.setRefreshMode(false);
        layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        layout.onTouchEvent(event(MotionEvent.ACTION_MOVE, layout.triggerDistance * 3));
        layout.onTouchEvent(event(MotionEvent.ACTION_UP, layout.triggerDistance * 3));
        // The count is checked right after the release with no looper idling, so the listener runs
        // while ACTION_UP is handled.
        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());

        layout.stopRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(layout.isRefreshing());
        assertEquals(0f, content.getTranslationY(), 0.01f);
    }
}
