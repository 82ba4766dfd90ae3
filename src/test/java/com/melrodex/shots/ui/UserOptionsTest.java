/*
 * Blocks and then unblocks another user from the profile's right action bar icon, checking each
 * step with user/load as seen by ui.maya.
 */
package com.melrodex.shots.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melrodex.shots.UiFixture;
import com.melrodex.shots.Screen;
import com.shots.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The options menu of another user's profile (UserOptionHandler): block, then unblock. */
@RunWith(RobolectricTestRunner.class)
public class UserOptionsTest {

    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
    }

    @After
    public void stopServer() throws Exception {
        ui.stop();
    }

    @Test
    public void theProfileMenuBlocksAndUnblocksTheUser() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        Activity shots = ui.open(new Screen(5, "leo", Long.parseLong(leo[1])));
        ui.click(shots, R.id.ab_right_icon);
        ui.clickInDialog("Block user");
        // Each menu item leads to a confirmation dialog, and the change is made only after its
        // button is tapped.
        ui.clickInDialog("Block");
        assertTrue(ui.post(ui.maya, "user/load", "request_user_id", leo[1]).contains("\"blocked\":true"));
        ui.click(shots, R.id.ab_right_icon);
        // The menu now offers Unblock user, so its items follow the current block state.
        ui.clickInDialog("Unblock user");
        ui.clickInDialog("Unblock");
        assertTrue(ui.post(ui.maya, "user/load", "request_user_id", leo[1]).contains("\"blocked\":false"));
    }
}
