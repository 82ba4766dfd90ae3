/*
 * Tests LinkClickHandler's routing with a plain Activity and Application, so none of the app's own
 * startup runs. A Screens subscriber on the default EventBus collects every AttachScreenEvent,
 * which is how in-app targets are seen. Email addresses show up instead as started activities. The
 * handler receives the disabled flag, so setting it later switches the handler off.
 */
package com.melrodex.shots.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkClickHandlerTest {

	/**
	 * EventBus delivers to this onEvent method. The default bus lives across tests, so setUp
	 * registers the subscriber and tearDown must unregister it.
	 */
	public static class Screens {
		final List<com.melrodex.shots.Screen> opened = new ArrayList<>();

		public void onEvent(AttachScreenEvent event) {
			opened.add(event.screen);
		}
	}

	private final Screens screens = new Screens();
	private Activity activity;
	private final AtomicBoolean disabled = new AtomicBoolean(false);
	private LinkClickHandler handler;

	@Before
	public void setUp() {
		EventBus.getDefault().register(screens);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The handler keeps this same AtomicBoolean instance, so setting disabled in a test
		// affects it.
		handler = new LinkClickHandler(activity, disabled, null, Screen.UNKNOWN);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(screens);
	}

	@Test
	public void eachKindOfLinkOpensItsTarget() {
		handler.onLinkClicked("ann@example.com");
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:ann@example.com", mail.getDataString());

		handler.onLinkClicked("#cats");
		handler.onLinkClicked("@Alice");
		handler.onLinkClicked("example.com/page");
		assertEquals(3, screens.opened.size());
		// The hashtag, the mention and the bare domain arrive as screens in click order. The
		// mention name comes out lower-cased, and the domain gains the http scheme.
		assertEquals(33, screens.opened.get(0).type);
		assertEquals("cats", screens.opened.get(0).key);
		assertEquals(5, screens.opened.get(1).type);
		assertEquals("alice", screens.opened.get(1).name);
		assertEquals(22, screens.opened.get(2).type);
		assertEquals("http://example.com/page", screens.opened.get(2).subtitle);
	}

	@Test
	public void nothingOpensWhileDisabled() {
		disabled.set(true);
		handler.onLinkClicked("#cats");
		handler.onMentionClicked("@Alice");
		handler.onLinkClicked("ann@example.com");
		assertEquals(0, screens.opened.size());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
