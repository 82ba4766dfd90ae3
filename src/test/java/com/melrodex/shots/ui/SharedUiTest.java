package com.melrodex.shots.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.melrodex.shots.stickers.StickerStorage;
import com.shots.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The shared UI pieces as their screens offer them: option menus, the share sheet, feed ads, stickers, images, search. */
@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {

    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
    }

    @After
    public void stopServer() throws Exception {
        ui.stop();
    }

    /** A 1 x 1 BMP picture; its bytes are all below 0x80, so it goes through the fixture's text form unchanged. */
    static final String PICTURE = "BM:\0\0\0\0\0\0\0006\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0"
            + "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\40\100\140\0";

    @Test
    public void thePostMenuOpensTheShareSheetAndDeletesTheOwnPost() throws Exception {
        ui.post(ui.maya, "media/upload/photo", "photoFile", PICTURE, "caption", "Sunset");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        ui.runServices();
        View card = card(shots, "Sunset");
        card.findViewById(R.id.options_icon).performClick();
        ui.runServices();
        ui.clickInDialog("Share");
        View share = shots.findViewById(R.id.share);
        assertTrue(share.isShown() && share.isEnabled());
        // No SMS app takes the picture here, so the sheet's SMS button stays off.
        assertFalse(shots.findViewById(R.id.sms).isEnabled());
        ui.click(shots, R.id.close);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shots.findViewById(R.id.share));

        card.findViewById(R.id.options_icon).performClick();
        ui.runServices();
        ui.clickInDialog("Delete");
        ui.clickInDialog("Delete");
        assertFalse(ui.post(ui.maya, "lists/hybrid").contains("Sunset"));
    }

    @Test
    public void aFeedAdOpensItsLinkAndHides() throws Exception {
        ui.app.server.postAd("Try Shots Pro", "Try it", "http://example.com/pro");
        ui.app.server.postAd("Meet people", "Find", "http://example.com/meet");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        card(shots, "Try Shots Pro").findViewById(R.id.ad_button_caption).performClick();
        ui.runServices();
        assertEquals("http://example.com/pro", shadowOf(shots).getNextStartedActivity().getDataString());
        card(shots, "Meet people").findViewById(R.id.x_button).performClick();
        ui.runServices();
        String feed = ui.post(ui.maya, "lists/hybrid");
        assertTrue(feed.contains("Try Shots Pro") && !feed.contains("Meet people"));
    }

    @Test
    public void theStartDownloadsAndUnzipsAListedStickerPack() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("wave/"));
            out.putNextEntry(new ZipEntry("wave/0.png"));
            out.write(PICTURE.getBytes(StandardCharsets.ISO_8859_1));
        }
        long pack = ui.app.server.addStickerPack("Waves", zip.toByteArray());
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
        AppDriver.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, WelcomeActivity_.class));
        ui.runServices();
        List<File> frames = List.of();
        for (long end = System.currentTimeMillis() + 10000; frames.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(100)) {
            frames = StickerStorage.getInstance(context).getDataDirs(pack, 1);
        }
        assertEquals(1, frames.size());
        assertTrue(new File(frames.get(0), "0.png").length() > 0);
    }

    @Test
    public void theWebsiteMenuCopiesAndOpensTheLink() throws Exception {
        Activity shots = ui.open(new Screen(22, "Cats", "http://example.com/cats"));
        ui.click(shots, R.id.ab_right_icon);
        ui.clickInDialog("Copy");
        ClipboardManager clipboard = (ClipboardManager) shots.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("http://example.com/cats"));
        ui.click(shots, R.id.ab_right_icon);
        ui.clickInDialog("Open in browser");
        Intent browser = shadowOf(shots).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/cats", browser.getDataString());
    }

    /** The card in a shown list that holds a view with this text. */
    private View card(Activity activity, String text) {
        View view = null;
        for (int round = 0; round < 10 && view == null; round++) {
            ui.runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            view = find(activity.getWindow().getDecorView(), text);
        }
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        assertNotNull("no card with \"" + text + "\": " + AppDriver.texts(activity), view);
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
