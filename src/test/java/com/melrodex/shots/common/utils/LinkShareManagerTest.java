/*
 * Puts a link on the clipboard, lets LinkShareManager notice it, then runs the queued link-lookup
 * service by hand and checks that the manager still holds info for that link. The AppDriver built
 * before the test and stopped after it brackets the whole run.
 */
package com.melrodex.shots.common.utils;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.api.LinkInfoService_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A copied link: its preview is asked of the backend, and a failed lookup still offers the link. */
@RunWith(RobolectricTestRunner.class)
public class LinkShareManagerTest {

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
    public void aCopiedLinkWhoseLookupFailsIsKeptBare() {
        Application context = RuntimeEnvironment.getApplication();
        String link = "https://example.org/page";
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(link);
        LinkShareManager manager = LinkShareManager.getInstance(context);
        manager.checkClipboardLink(context);

        // Signed out, the stand-in refuses the lookup.
        Intent fetch;
        // Started services are drained in order until the one with the fetchLinkInfo action turns
        // up; if it never does, getNextStartedService returns null and fetch.getAction() throws,
        // failing the test.
        do {
            fetch = shadowOf(context).getNextStartedService();
        } while (!"fetchLinkInfo".equals(fetch.getAction()));
        // Robolectric does not run an IntentService by itself, so the captured intent is passed to
        // onHandleIntent directly, and AppDriver.settle() runs before the assertion so the
        // lookup's outcome can reach the manager.
        Robolectric.buildIntentService(LinkInfoService_.class, fetch).create().get().onHandleIntent(fetch);
        AppDriver.settle();

        assertNotNull(manager.getLinkInfo(link));
    }
}
