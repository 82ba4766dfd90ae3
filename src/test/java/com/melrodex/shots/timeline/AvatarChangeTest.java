/*
 * Drives the app end to end under Robolectric to change the signed-in user's avatar. The test
 * signs up a user, opens home, posts an event that shows the avatar options dialog, and clicks its
 * second item. It then answers the chooser request with a temp JPEG and answers the crop request
 * after copying that JPEG to the crop output path. AppDriver.settle runs after each step so the
 * app handles it before the next started intent is read. Once services run, the cached current
 * user must have a non-empty big profile URL.
 */
package com.melrodex.shots.timeline;

import static com.melrodex.shots.timeline.FeedTest.openHome;
import static com.melrodex.shots.timeline.FeedTest.runServices;
import static com.melrodex.shots.timeline.FeedTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.events.ShowChangeAvatarOptionsEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Avatar change: pick a picture from the library, crop it, and the server gets the new picture. */
@RunWith(RobolectricTestRunner.class)
public class AvatarChangeTest {

    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh driver, and stopServer stops it after the test even when the test
        // fails.
        app = new AppDriver();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void aPictureFromTheLibraryBecomesTheServersAvatar() throws Exception {
        long me = signUp("ann");
        Activity home = openHome();
        EventBus.getDefault().post(new ShowChangeAvatarOptionsEvent(me));
        AppDriver.settle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        AppDriver.settle();

        // An 8x8 ARGB bitmap is compressed to JPEG so the file the chooser result points at holds
        // decodable image data.
        File picked = File.createTempFile("picked", ".jpg");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity shadow = shadowOf(home);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        // The chooser's own intent is passed back so home can match the result to its request.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppDriver.settle();
        // getNextStartedActivityForResult consumes started intents in order, so this call returns
        // the crop request that followed the pick result.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop app writes it: it lies on the shared storage, not in the app's private folders.
        assertTrue(output.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        // This plays the crop app's part and writes the picked picture where the crop intent
        // asked; Files.copy throws if that file already exists.
        java.nio.file.Files.copy(picked.toPath(), new File(output.getPath()).toPath());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppDriver.settle();
        // Queued services run before the cached user is read, so their work shows up in the
        // assertion.
        runServices();

        String avatar = SingletonCurrentUserRepository.getInstance(home).getCachedUser().getBigProfileUrl();
        assertFalse(avatar == null || avatar.isEmpty());
    }
}
