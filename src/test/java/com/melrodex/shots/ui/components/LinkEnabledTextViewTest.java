/*
 * Sets a text holding a hashtag, a mention and a bare web address on a LinkEnabledTextView. It
 * checks that each becomes a LinkClickableSpan, and that a click on the address reaches the
 * LinkCallback with the span's text. It also checks that suppressLinks drops only the next click.
 */
package com.melrodex.shots.ui.components;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.melrodex.shots.common.utils.FontFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkEnabledTextViewTest {

    @Test
    public void tagsMentionsAndUrlsBecomeLinksThatReportTheirText() {
        Application context = RuntimeEnvironment.getApplication();
        LinkEnabledTextView view = new LinkEnabledTextView(context);
        view.setColorScheme(FontFactory.get(context));
        // As the post and link cards do, so that the spans take taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        final List<String> clicked = new ArrayList<>();
        view.setLinkListener(new LinkCallback() {
            @Override
            public void onLinkClicked(String text) {
                clicked.add(text);
            }

            // Mention clicks are ignored; only onLinkClicked is recorded, and only the address
            // span is clicked.
            @Override
            public void onMentionClicked(String text) {
            }
        });

        view.setTextWithOwner("see #tag, @bob and www.example.com", null, 0xFF0000FF);

        Spanned text = (Spanned) view.getText();
        LinkClickableSpan[] links = text.getSpans(0, text.length(), LinkClickableSpan.class);
        List<String> linked = new ArrayList<>();
        // Each span's start and end give back its linked text, so linked lines up index by index
        // with links, which the indexOf lookup below relies on.
        for (LinkClickableSpan link : links) {
            linked.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        }
        assertEquals(3, links.length);
        assertEquals(true, linked.contains("#tag") && linked.contains("@bob") && linked.contains("www.example.com"));

        LinkClickableSpan url = links[linked.indexOf("www.example.com")];
        url.onClick(view);
        assertEquals(1, clicked.size());
        assertEquals("www.example.com", clicked.get(0));

        // A suppressed click is swallowed once.
        view.suppressLinks();
        // Trace: clicked holds 1 entry before; of the two clicks after suppressLinks the first is
        // dropped and the second lands, which gives 2.
        url.onClick(view);
        url.onClick(view);
        assertEquals(2, clicked.size());
    }
}
