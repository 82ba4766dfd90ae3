/*
 * Robolectric test that fakes connectivity changes and records the ConnectionStateChangedEvent
 * values posted to the default EventBus. setConnected swaps the shadow's active network and sends
 * the system connectivity broadcast, so whatever receiver the app has for it reacts as it would on
 * a device.
 */
package com.melrodex.shots;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrodex.shots.events.ConnectionStateChangedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalNetworkStateReceiverTest {

    /**
     * EventBus 2 delivers to public methods named onEvent, matched by event type.
     */
    public static class Listener {
        final List<Boolean> states = new ArrayList<Boolean>();

        public void onEvent(ConnectionStateChangedEvent event) {
            states.add(event.isConnected());
        }
    }

    private static void setConnected(Context context, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network marked available, with its detailed and plain states both set to
        // connected or both set to disconnected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the broadcast and any event work posted to the main looper before the next
        // step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectivityBroadcastsTellTheAppOnlyWhenTheStateChanges() {
        Context context = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // Unregistering in finally keeps the shared default bus from holding this listener after
        // the test.
        try {
            setConnected(context, true);
            setConnected(context, true);
            setConnected(context, false);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        List<Boolean> expected = new ArrayList<Boolean>();
        expected.add(true);
        expected.add(false);
        // The second true is expected to be dropped: true, true, false yields [true, false].
        assertEquals(expected, listener.states);
    }
}
