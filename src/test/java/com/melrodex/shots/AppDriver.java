/*
 * Once constructed, the helper has started the backend, built the chat service and made every
 * bindService to that service return its binder; the static methods then drive activities. Each
 * action that can start work ends in settle, which pumps the main looper until it and the Retrofit
 * threads stay quiet, so the next read of the view tree sees the result.
 */
package com.melrodex.shots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrodex.shots.chat.ShotsSocketService_;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.BackendServer;

/** Drives the app as a user does: the stand-in server, visible texts, clicks, the next screen. */
public final class AppDriver {

    public final BackendServer server;
    /** The chat service the activities bind; the one that runs. */
    public final ShotsSocketService_ chat;

    public AppDriver() throws IOException {
        // Robolectric answers a frame request at once by moving the clock a frame on. At its 15 ms a
        // single view update in a main-thread event outlasts EventBus's 10 ms turn, so the bus hands
        // the looper back after every such event and a background thread's later runOnUiThread
        // overtakes events it posted first, which a device never does; a shorter frame keeps a turn whole.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(5));
        server = BackendServer.start(0).pointAppHere();
        // The activities bind the in-process chat service; Robolectric hands its binder over.
        Application app = RuntimeEnvironment.getApplication();
        chat = Robolectric.buildService(ShotsSocketService_.class).create().get();
        // The binding matches this exact ComponentName, so the app must bind with
        // ShotsSocketService_ itself.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ShotsSocketService_.class), chat.onBind(null));
    }

    /**
     * Runs the main looper until it and the app's REST calls (Retrofit names its worker thread
     * after the request while one runs) have been quiet for a moment, or 30 s have passed.
     */
    public static void settle() {
        // quietSince moves forward whenever work is seen; the loop exits after 300 ms without
        // work, or at 30 s with no error.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        while (System.currentTimeMillis() < end) {
            // busy is taken before idle() runs, so a round that had pending messages counts as
            // work even though idle() drains them.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || requestRunning();
            shadowOf(Looper.getMainLooper()).idle();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            try {
                // The 20 ms pause lets background threads run and post their results to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and settle returns at once.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The app's callbacks run on that thread after it is named idle again.
            if (thread.getName().startsWith("Retrofit-") && (!thread.getName().equals("Retrofit-Idle") || thread.getState() == Thread.State.RUNNABLE)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE views hide their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are listed; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the visible view that shows this text. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity));
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        // isShown also checks every ancestor's visibility, and contentEquals needs the whole text
        // to match exactly.
        return find(view, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view, depth first from this one, that matches. */
    public static View find(View view, Predicate<View> match) {
        // Pre-order: a matching parent is returned before any of its children are tried.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the screen the given one opened last, as the system would. */
    public static Activity next(Activity from) {
        // Null means the activity started nothing, which fails with its visible texts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen: " + texts(from));
        }
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The intent needs an explicit component; without one getComponent() is null and this
            // throws NullPointerException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume until it is visible,
            // before settle runs.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public void stop() {
        server.stop();
    }
}
