/*
 * Tests push registration and holds the static helpers the other tests share. Robolectric only
 * records started services, so runServices pulls each recorded intent, builds the named service
 * class and gives it one start command. It repeats this in rounds so that services started by
 * services also run. runServicesUntil repeats that until a condition holds or 20 s pass, giving
 * background threads time to finish. The test opens the welcome screen to get a token, signs up,
 * and reopens so the token reaches the server. It then clears the registrar's stored state and
 * broadcasts BOOT_COMPLETED to see the same token come back.
 */
package com.melrodex.shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.provider.Settings;

import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.data.AccountPreferences;
import com.melrodex.shots.data.AccountPreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.GcmRegistrar;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.signup.WelcomeActivity_;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push registration: the token goes to the backend with the device info, and a boot registers again. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppDriver app;
    private Application context;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
        context = RuntimeEnvironment.getApplication();
        deviceHasAnId(context);
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /** A device has an Android ID; Robolectric's has none until one is set. */
    static void deviceHasAnId(Application context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c4e7b1d0a65");
    }

    /** Runs the services the app started, and those they start in turn, as the system would. */
    @SuppressWarnings("unchecked")
    static void runServices(Application context) throws Exception {
        // Four rounds bound how deep a chain of service starts is followed in one call; anything
        // started later is drained by the next call, as runServicesUntil's loop makes.
        for (int round = 0; round < 4; round++) {
            AppDriver.settle();
            Intent intent;
            while ((intent = shadowOf(context).getNextStartedService()) != null) {
                // The service class comes from the intent's explicit component name; each intent
                // gets a fresh service instance built with that intent, created and given a single
                // start command.
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        }
        AppDriver.settle();
    }

    /** Runs the app's started services until the condition holds (background threads finish in their time), at most 20 s. */
    static void runServicesUntil(Application context, BooleanSupplier done) throws Exception {
        // The deadline is wall-clock; the do-while runs services at least once even if the
        // condition already holds, and on timeout it returns without failing, so the caller's own
        // assert reports it.
        long end = System.currentTimeMillis() + 20000;
        do {
            runServices(context);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Signs a user up through the app's own sign-up service against the stand-in; returns the id. */
    static long signUp(Application context, String username) throws Exception {
        // createNewUser takes no arguments, so the username and the fixed password are set on the
        // shared AccountPreferences instance before the service starts.
        AccountPreferences form = AccountPreferencesProvider.getInstance(context);
        form.setUsername(username);
        form.setPassword("secret1");
        SignupService_.newBuilder(context).createNewUser().start();
        // Completion is detected by the cached current user's username becoming the new one; the
        // id returned is read from that same cached user.
        runServicesUntil(context, () -> username.equals(SingletonCurrentUserRepository.getInstance(context).getCachedUser().getUsername()));
        return SingletonCurrentUserRepository.getInstance(context).getCachedUser().getUserId();
    }

    @Test
    public void theAppRegistersForPushSendsTheTokenWithTheDeviceAndRegistersAgainOnBoot() throws Exception {
        AppDriver.open(new Intent(context, WelcomeActivity_.class));
        // Opening the welcome screen is what starts registration here; the wait polls the
        // registrar until its stored id is non-empty.
        runServicesUntil(context, () -> !SingletonGcmRegistrar.getInstance(context).getRegistrationId(context).isEmpty());
        String token = SingletonGcmRegistrar.getInstance(context).getRegistrationId(context);
        assertFalse(token.isEmpty());
        signUp(context, "ann");
        AppDriver.open(new Intent(context, WelcomeActivity_.class));
        runServicesUntil(context, () -> app.server.deviceToken("ann") != null);
        assertEquals(token, app.server.deviceToken("ann"));

        // Clearing the registrar's preferences drops the stored token, so the non-empty check
        // after the boot broadcast can only pass if the boot receiver registers again; the token
        // is expected to equal the first one.
        GcmRegistrar.getPreferences(context).edit().clear().commit();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        runServicesUntil(context, () -> !SingletonGcmRegistrar.getInstance(context).getRegistrationId(context).isEmpty());
        assertEquals(token, SingletonGcmRegistrar.getInstance(context).getRegistrationId(context));
    }
}
