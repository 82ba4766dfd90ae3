package com.melrodex.shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.signup.WelcomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend refuses the keys of a user whose password changed elsewhere: the app signs out. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    private AppDriver app;
    private Application context;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
        context = RuntimeEnvironment.getApplication();
        PushTest.deviceHasAnId(context);
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void aPasswordChangedElsewhereSignsTheUserOutToTheWelcomeScreen() throws Exception {
        PushTest.signUp(context, "ann");
        app.server.changePasswordElsewhere("ann", "newsecret");
        AppDriver.open(new Intent(context, WelcomeActivity_.class));
        PushTest.runServicesUntil(context, () -> !SingletonCurrentUserRepository.getInstance(context).getCachedUser().isLoggedIn());
        assertFalse(SingletonCurrentUserRepository.getInstance(context).getCachedUser().isLoggedIn());
        Intent opened;
        while ((opened = shadowOf(context).getNextStartedActivity()) != null
                && !opened.getComponent().getClassName().equals(WelcomeActivity_.class.getName())) {
        }
        assertEquals(WelcomeActivity_.class.getName(), opened.getComponent().getClassName());
    }
}
