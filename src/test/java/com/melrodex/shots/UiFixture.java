/*
 * Gives UI tests a running server, a signed-up and logged-in user "maya", and helpers that act
 * both as that user on the screens and as other clients over HTTP. The constructor clears the
 * app's cached REST endpoint, maps the chat service class to AppDriver's instance and sets an
 * Android ID. It then signs maya up directly at the server and logs her in through the app's own
 * UserService. runServices delivers each recorded service start to one kept instance per class,
 * and every click helper calls it afterwards so that work a click starts is done before the test
 * looks at the screen. stop must end each test: it unregisters the application from the global
 * event bus, stops the server and clears the endpoint again.
 */
package com.melrodex.shots;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrodex.shots.api.BaseApiClient;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.chat.ShotsSocketService_;
import com.melrodex.shots.events.AttachScreenEvent;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A user "maya" signed in at the stand-in through the app, and the user's own steps on its screens. */
public final class UiFixture {

    public final AppDriver app;
    /**
     * maya's user_id, rl_consumer and rl_secret as alternating names and values, in the shape
     * post(String[], ...) puts in front of a call's own pairs.
     */
    public final String[] maya;
    /**
     * One instance per service class, reused across calls so state a service keeps between start
     * commands survives; PushTest.runServices instead builds a new instance per intent.
     */
    private final Map<Class<?>, Service> services = new HashMap<>();

    public UiFixture() throws Exception {
        app = new AppDriver();
        // Robolectric records a bindService as a started service: its intents go to the bound one.
        services.put(ShotsSocketService_.class, app.chat);
        // Runs before any app call, so the first call builds the endpoint for this test's server
        // rather than reusing a previous test's.
        forgetEndpoint();
        // A device has an Android ID; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1c0ffee0d1ce42");
        maya = signUp("maya", "Maya");
        UserService_.newBuilder(RuntimeEnvironment.getApplication()).login("maya", "secret1", null).start();
        runServices();
    }

    /** Signs a user up at the stand-in (password "secret1"); returns the fields that sign its calls. */
    public String[] signUp(String username, String name) throws Exception {
        // The sign-up goes straight to the server, not through the app, so the app's current user
        // is unchanged until the login below; the reply's user id and keys are read from
        // "userinfo" and "keys".
        JsonObject reply = JsonParser.parseString(post("signup/new", "username", username, "password", "secret1", "fname", name, "email", username + "@mail.example")).getAsJsonObject();
        JsonObject keys = reply.getAsJsonObject("keys");
        return new String[] {"user_id", reply.getAsJsonObject("userinfo").get("id").getAsString(),
                "rl_consumer", keys.get("rl_consumer").getAsString(), "rl_secret", keys.get("rl_secret").getAsString()};
    }

    /** A call signed as the given user. */
    public String post(String[] user, String route, String... pairs) throws Exception {
        // User pairs come first and the call's pairs follow, e.g. 6 + 2 gives 8 elements; both
        // halves are name/value pairs, so the result stays even in length.
        String[] all = Arrays.copyOf(user, user.length + pairs.length);
        System.arraycopy(pairs, 0, all, user.length, pairs.length);
        return post(route, all);
    }

    /** A REST call to the stand-in as another client makes it (a "photoFile" goes as a file); the JSON reply. */
    public String post(String route, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        // Read two at a time, name then value, each as one multipart part with the fixed boundary
        // "b"; a "photoFile" part also gets a filename, so the server takes it as an upload.
        for (int i = 0; i < pairs.length; i += 2) {
            form.append("--b\r\nContent-Disposition: form-data; name=\"").append(pairs[i])
                    .append(pairs[i].equals("photoFile") ? "\"; filename=\"a.jpg" : "").append("\"\r\n\r\n").append(pairs[i + 1]).append("\r\n");
        }
        HttpURLConnection http = (HttpURLConnection) new URL(app.server.apiUrl + "/" + route).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        try (OutputStream out = http.getOutputStream()) {
            // The closing boundary is appended only here, when the body is written as UTF-8.
            out.write(form.append("--b--\r\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply is always decompressed as gzip, so this expects the server to gzip its
        // replies; an error status makes getInputStream throw an IOException.
        return new String(new GZIPInputStream(http.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the services the app started, as the system would, until none is left. */
    public void runServices() {
        Application context = RuntimeEnvironment.getApplication();
        // At most 20 intents are handled per call, one per round; the loop returns as soon as no
        // started service is recorded, and the round number is passed as the start id.
        for (int round = 0; round < 20; round++) {
            AppDriver.settle();
            Intent intent = shadowOf(context).getNextStartedService();
            if (intent == null) {
                return;
            }
            try {
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                // The chat service entered in the constructor is found here, so its intents reach
                // AppDriver's instance rather than a newly built one.
                Service service = services.get(type);
                if (service == null) {
                    service = Robolectric.buildService(type.asSubclass(Service.class)).create().get();
                    services.put(type, service);
                }
                // onStartCommand is called directly on the kept instance, with the intent as
                // recorded.
                service.onStartCommand(intent, 0, round);
            } catch (ClassNotFoundException e) {
                // An intent naming a class that cannot be loaded fails the test.
                throw new AssertionError(e);
            }
        }
        AppDriver.settle();
    }

    /** The main screen with the given screen attached, as the app attaches it. */
    public Activity open(Screen screen) {
        // The main activity is set up and its startup services run before the screen is attached,
        // so the screen attaches to an activity that has finished starting.
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        runServices();
        // Screens are attached by posting an AttachScreenEvent on the default EventBus; services
        // are then run again for whatever the screen starts.
        EventBus.getDefault().post(new AttachScreenEvent(screen));
        runServices();
        return shots;
    }

    public void click(Activity activity, String text) {
        AppDriver.click(activity, text);
        runServices();
    }

    /** Clicks the shown view with this id that reacts to clicks (each screen has its own action bar). */
    public void click(Activity activity, int id) {
        // Only shown views with click listeners match, so the same id on another screen's hidden
        // action bar is skipped.
        View view = shown(activity.getWindow().getDecorView(), id);
        assertNotNull("no view " + id, view);
        view.performClick();
        runServices();
    }

    /** Clicks the entry or button that shows this text on the dialog open last. */
    public void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog open", dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on the dialog", view);
        View row = view;
        // Climbs from the matched text until its parent is an AdapterView or there is no parent
        // view; a text inside a list row is then clicked as an item click with that row's position
        // and id, because list rows answer through the list's item listener.
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            // Outside a list, the matched text view itself gets the click.
            view.performClick();
        }
        runServices();
    }

    /** Whether a view with this id that reacts to clicks is shown. */
    public static boolean shows(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id) != null;
    }

    private static View shown(View view, int id) {
        // AppDriver.find searches from the given root with the predicate; null means no view
        // matched.
        return AppDriver.find(view, v -> v.getId() == id && v.isShown() && v.hasOnClickListeners());
    }

    private static View find(View view, String text) {
        return AppDriver.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public void stop() throws ReflectiveOperationException {
        // Pending work is settled before unregistering, so nothing still queued runs after the bus
        // and server are gone.
        AppDriver.settle();
        // The test's app stays on the JVM-wide event bus after the test; it must not answer a later test's events with its own context.
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        app.stop();
        forgetEndpoint();
    }

    /** The app builds its REST interface once per process, for the server of its first call; each test has its own server. */
    private static void forgetEndpoint() throws ReflectiveOperationException {
        Field api = BaseApiClient.class.getDeclaredField("apiInterface");
        api.setAccessible(true);
        // Nulls the static apiInterface field of BaseApiClient by reflection; if that field is
        // renamed, getDeclaredField throws NoSuchFieldException and both the constructor and stop
        // fail.
        api.set(null, null);
    }
}
