/*
 * Checks that the socket service connects for a freshly signed-up user against the server
 * AppDriver starts. Once that server is stopped, the service must post exactly one
 * SocketFailedEvent on the default EventBus and report itself disconnected. The test itself is the
 * bus subscriber: onEvent fills the list that the second wait polls.
 */
package com.melrodex.shots.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.events.SocketFailedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat connection: the socket service connects as the signed-in user and gives up after its retries. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

    /**
     * Filled by onEvent only while the test is registered; read after the wait sees it non-empty.
     */
    private final List<SocketFailedEvent> failures = new ArrayList<>();

    public void onEvent(SocketFailedEvent event) {
        failures.add(event);
    }

    @Test
    public void theSocketConnectsAndPostsSocketFailedOnceTheHostStaysAway() throws Exception {
        AppDriver app = new AppDriver();
        ChatUsers.signUp("ann");
        ShotsSocketService_ service = Robolectric.buildService(ShotsSocketService_.class).create().get();
        service.connectIfNeeded();
        assertTrue(ChatUsers.waitFor(() -> service.connected));

        // Registering only after the connection is up means only failures caused by app.stop() are
        // counted, not any from the first connect.
        EventBus.getDefault().register(this);
        app.stop();
        assertTrue(ChatUsers.waitFor(() -> !failures.isEmpty()));
        EventBus.getDefault().unregister(this);
        // Unregistering before this check keeps later posts out of the list, so the count is the
        // one seen when the wait ended.
        assertEquals(1, failures.size());
        assertTrue(!service.connected);
    }
}
