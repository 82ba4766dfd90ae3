/*
 * Points ReverseGeocoder's web lookup at a local HttpServer through the shots.geocode.url system
 * property. It checks that coordinates 30.27, -97.74 with Locale.US become "Austin, TX", and it
 * checks the request's query string.
 */
package com.melrodex.shots.util.location;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReverseGeocoderTest {

    @Test
    public void withoutAPlatformAnswerTheWebLookupGivesCityAndState() throws Exception {
        // The expected name joins the locality's long_name with the level-one area's short_name:
        // Austin and TX give Austin, TX.
        final String reply = "{\"status\":\"OK\",\"results\":[{\"address_components\":["
                + "{\"long_name\":\"Austin\",\"short_name\":\"Austin\",\"types\":[\"locality\",\"political\"]},"
                + "{\"long_name\":\"Texas\",\"short_name\":\"TX\",\"types\":[\"administrative_area_level_1\"]}]}]}";
        final String[] query = new String[1];
        // Port 0 lets the system pick a free port, which getAddress reads back for the property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/maps/api/geocode/json", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("shots.geocode.url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            String name = new ReverseGeocoder(RuntimeEnvironment.getApplication(), 30.27, -97.74).getAddressName(Locale.US);
            assertEquals("Austin, TX", name);
            // The query carries the coordinates as given, sensor=true, and the locale written as
            // en_US.
            assertEquals("latlng=30.27,-97.74&sensor=true&language=en_US", query[0]);
        } finally {
            // The property is cleared and the server stopped even when an assert fails, so later
            // tests see neither.
            System.clearProperty("shots.geocode.url");
            server.stop(0);
        }
    }
}
