/*
 * Exercises ApiResponse, which parses a reply string's JSON envelope. The typed getters return the
 * values present and null for a key that is absent or of another type. isSuccess is false for a
 * status other than "success", and a body that is not JSON makes the constructor throw
 * ApiException. The time test listens on a local broadcast receiver for the incorrect-device-time
 * action. It then calls checkDeviceTime on a "timeExpired" reply, first with false and then with
 * true.
 */
package com.melrodex.shots.api.buddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.melrodex.shots.api.ApiException;
import com.melrodex.shots.api.IncorrectDeviceTimeException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The reply envelope as the older client reads it: status, server_time, and the device-time
 * check that makes the client resend once and then tell the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseTest {

    @Test
    public void readsTheEnvelopeFieldsAndToleratesMissingOnes() throws ApiException {
        ApiResponse reply = new ApiResponse("{\"status\":\"success\",\"server_time\":1700000000,"
                + "\"logout\":true,\"users\":[{\"id\":7}],\"alert\":{\"title\":\"Hi\"}}");
        assertTrue(reply.isSuccess());
        assertEquals(1700000000L, reply.getServerTime());
        assertTrue(reply.getBoolean("logout"));
        assertEquals(1, reply.getArray("users").size());
        assertEquals("Hi", ApiResponse.getString(reply.getObject("alert"), "title"));
        // An absent "msg" gives null rather than throwing; "alert" holds an object, so reading it
        // as an array also gives null.
        assertNull(reply.getString("msg"));
        assertNull(reply.getArray("alert"));
        assertFalse(new ApiResponse("{\"status\":\"badConsumer\"}").isSuccess());
    }

    @Test
    public void expiredTimeFailsEachCheckButBroadcastsOnlyOnTheResend() throws ApiException {
        Context app = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        // The filter matches the action string exactly; if ApiMessages broadcasts any other
        // action, the list stays empty and the second count fails.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.shots.api.ApiMessages.INCORRECT_DEVICE_TIME"));
        ApiResponse reply = new ApiResponse("{\"status\":\"timeExpired\",\"server_time\":1000}");

        try {
            // Both calls throw; the boolean only decides whether a broadcast goes out, and that
            // broadcast is delivered through the main looper, so the looper is idled before
            // counting.
            reply.checkDeviceTime(app, false);
            fail();
        } catch (IncorrectDeviceTimeException expected) {
        }
        ShadowLooper.idleMainLooper();
        assertTrue(received.isEmpty());

        try {
            reply.checkDeviceTime(app, true);
            fail();
        } catch (IncorrectDeviceTimeException expected) {
        }
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());

        // A success reply passes the check without throwing, even with true passed.
        new ApiResponse("{\"status\":\"success\"}").checkDeviceTime(app, true);
    }

    @Test(expected = ApiException.class)
    public void aReplyThatIsNotJsonIsAnApiException() throws ApiException {
        new ApiResponse("<html>502 Bad Gateway</html>");
    }
}
