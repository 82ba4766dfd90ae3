/*
 * Signs up ann, fills in the Twitter login form and presses Login, then checks that the latest
 * toast shows the check-credentials message that appears when the Twitter sign-in is refused.
 */
package com.melrodex.shots.friends;

import static com.melrodex.shots.timeline.FeedTest.runServices;
import static com.melrodex.shots.timeline.FeedTest.signUp;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.shots.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Twitter connect: the form goes to the Twitter service, whose provider (a stand-in) grants nothing. */
@RunWith(RobolectricTestRunner.class)
public class TwitterConnectTest {

    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void aLoginTwitterDoesNotGrantIsToldToCheckTheCredentials() throws Exception {
        signUp("ann");
        runServices();
        Activity twitter = AppDriver.open(TwitterLoginActivity_.createBuilder(RuntimeEnvironment.getApplication()).get());
        ((EditText) twitter.findViewById(R.id.twitter_user_name)).setText("ann_tw");
        ((EditText) twitter.findViewById(R.id.twitter_user_pwd)).setText("secret1");
        // runServices after the click lets the queued login attempt finish and post its toast
        // before the toast is read.
        AppDriver.click(twitter, "Login");
        runServices();

        // The toast uses its own layout, so the message is read from its toast_text view; if no
        // toast was shown, getLatestToast returns null and the test fails with an exception.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(twitter.getString(R.string.check_credentials_and_time), toast.getText().toString());
    }
}
