/*
 * Helpers for the chat tests. signUp fills the account preferences and runs the sign-up and init
 * services directly, settling after each. settle drains started-service intents and runs the
 * messaging ones by hand. waitFor repeats settle until a condition holds or 20 seconds pass, and
 * openChat opens a chat and waits on its socket. OtherPhone plays the other user over a real
 * WebSocket.
 */
package com.melrodex.shots.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.provider.Settings;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.api.InitService_;
import com.melrodex.shots.api.MessagingService_;
import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.data.AccountPreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The chat tests' users: signed up through the app's own services, and the other user's phone. */
final class ChatUsers {

    /**
     * Static helpers only; no instances.
     */
    private ChatUsers() {
    }

    /** Signs a new user up through the app's sign-up service and runs init; returns the user's id. */
    static long signUp(String name) throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // A device has an Android id; Robolectric's has none until it is set.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The sign-up service reads the name, password and email from these preferences.
        AccountPreferencesProvider form = AccountPreferencesProvider.getInstance(context);
        form.setUsername(name);
        form.setPassword("secret1");
        form.setEmail(name + "@example.org");
        Robolectric.buildService(SignupService_.class).create().get().createUser();
        settle();
        Robolectric.buildService(InitService_.class).create().get().initAppSetting();
        settle();
        // The id of the cached user after init, which is the user just signed up.
        return SingletonCurrentUserRepository.getInstance(context).getCachedUser().getUserId();
    }

    /** Settles, and runs the messaging service's requests the app started, as the system would. */
    static void settle() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AppDriver.settle();
        // Each pass takes the next started-service intent and settles again afterwards, so intents
        // started by a handled request are drained too.
        for (Intent intent; (intent = shadowOf(context).getNextStartedService()) != null; AppDriver.settle()) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // Intents for other services are taken off the queue and not run.
            if (type != MessagingService_.class) {
                continue;
            }
            Service service = Robolectric.buildService(type.asSubclass(Service.class), intent).create().get();
            if (service instanceof IntentService) {
                // getMethod sees only public methods, so this call relies on the service class
                // declaring onHandleIntent as public.
                type.getMethod("onHandleIntent", Intent.class).invoke(service, intent);
            }
        }
    }

    /** Settles until the condition holds, for at most 20 seconds; returns whether it holds. */
    static boolean waitFor(BooleanSupplier condition) throws Exception {
        // The condition is tested after at least one settle, and once more on return, so a
        // condition that turns true at the deadline still passes.
        long end = System.currentTimeMillis() + 20000;
        do {
            settle();
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
        return condition.getAsBoolean();
    }

    /** The chats tab with a chat open on top, as a message notification opens it. */
    static Activity openChat(String name, long userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShotsActivity.class)
                .putExtra("parent_screen", Screen.SECOND).putExtra("child_screen", new Screen(6, name, userId));
        // Its result is not checked; a socket that never connects shows up in the caller's later
        // waits.
        Activity activity = AppDriver.open(intent);
        // A message sent before the socket is open is not queued, as a user would wait for it.
        java.lang.reflect.Field socket = ShotsActivity.class.getDeclaredField("chatSession");
        socket.setAccessible(true);
        waitFor(() -> {
            try {
                return socket.get(activity) != null && ((SocketService) socket.get(activity)).connected;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return activity;
    }

    /** A command frame as the other user's app sends it. */
    static String command(String name, String args) {
        // args go in raw and must be JSON: command("chat", "{\"message\":\"hi\"}") gives
        // {"command":{"name":"chat","command_id":"9","args":{"message":"hi"}}}.
        return "{\"command\":{\"name\":\"" + name + "\",\"command_id\":\"9\",\"args\":" + args + "}}";
    }

    /** The other user's phone: a socket to the stand-in's chat host as that user, keeping what arrives. */
    static final class OtherPhone extends WebSocketClient {
        final List<String> received = new CopyOnWriteArrayList<>();

        OtherPhone(String chatUrl, long uid) throws Exception {
            // The uid query parameter tells the chat host which user this socket is.
            super(new URI(chatUrl + "?uid=" + uid));
            connectBlocking();
        }

        String last() {
            // Needs at least one frame received; with none, get(-1) throws.
            return received.get(received.size() - 1);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Frames arrive on the client's thread; the copy-on-write list lets the test read
            // while it grows.
            received.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
