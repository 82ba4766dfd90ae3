/*
 * Manages one WebSocket to the radar server as a small state machine held in state. sendLocation
 * either opens a connection, carrying the coordinates and an access hash in the URL, or, once
 * connected, sends them as an update_loc command. SocketEventForwarder receives the OkHttp
 * callbacks, stores the live socket, updates state and passes events on to listener. disconnect()
 * marks the state as closed by the client, so a connection still opening is closed when it
 * completes.
 */
package com.melrodex.shots.api.radar;

import android.text.TextUtils;

import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.data.CurrentUserRepository;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;
import java.security.MessageDigest;

import okio.Buffer;

import org.androidannotations.annotations.EBean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EBean
public class RadarSocket {

    /**
     * Written both here and by SocketEventForwarder from OkHttp's callbacks.
     */
    int state;
    CurrentUserRepository accountManager;
    RadarPrefs sessionManager;
    private static final String tag = RadarSocket.class.getSimpleName();
    WebSocket socket;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Outer listener set by RadarManager.start; events reach it only through socketListener.
     */
    WebSocketListener listener;
    private WebSocketListener socketListener = new SocketEventForwarder(this);

    public final synchronized void sendLocation(double latitude, double longitude) {
        // Without a radar token there is no connection attempt and no message.
        if (TextUtils.isEmpty(sessionManager.getRadarToken().get())) {
            return;
        }
        // 0 - disconnected, 1 - connecting, 2 - connected, 3 - closed by client
        switch (state) {
            case 0:
            case 3:
                // Set to connecting before the asynchronous enqueue, so a second call that arrives
                // before onOpen matches no case and is dropped instead of opening another socket.
                state = 1;
                android.support.v4.d.a_2.b(tag, "connectWebSocket lat = " + latitude + " lon = " + longitude);
                // The base address can be overridden with the shots.radar.url system property;
                // uid, coordinates and the token hash follow as query parameters.
                String url =
                        String.format(
                                System.getProperty("shots.radar.url", "ws://ws.example:8181/ws") + "?uid=%s&lat=%s&lon=%s&accessToken=%s",
                                String.valueOf(accountManager.getCachedUser().getUserId()),
                                String.valueOf(latitude),
                                String.valueOf(longitude),
                                String.valueOf(computeTokenHash()));
                WebSocketCall.create(client, new Request.Builder().url(url).build()).enqueue(socketListener);
                return;
            case 2:
                android.support.v4.d.a_2.b(tag, "push location lat = " + latitude + " lon = " + longitude);
                try {
                    JSONArray args = new JSONArray();
                    args.put(String.valueOf(latitude));
                    args.put(String.valueOf(longitude));
                    JSONObject command = new JSONObject();
                    command.put("name", "update_loc");
                    command.put("args", args);
                    JSONObject data = new JSONObject();
                    data.put("command", command);
                    // Sent as one text frame whose body is
                    // {"command":{"name":"update_loc","args":["<lat>","<lon>"]}}, with both
                    // numbers as strings.
                    socket.sendMessage(WebSocket.PayloadType.TEXT, new Buffer().writeUtf8(data.toString()));
                } catch (JSONException e) {

                } catch (IOException e) {
                    android.support.v4.d.a_2.a(tag, e.getMessage(), "sendLocation");
                }
                return;
        }
    }

    public final void disconnect() {
        // Set before closing so that a pending connection's onOpen sees 3 and closes itself, and
        // so the next sendLocation reconnects.
        state = 3;
        if (socket != null) {
            try {
                // 1000 is the WebSocket normal-closure status code.
                socket.close(1000, "");
            } catch (IOException | IllegalStateException e) {
                android.support.v4.d.a_2.a(tag, e.getMessage(), "disconnect");
            }
        }
    }

    public final void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    private String computeTokenHash() {
        String tokenHash = null;
        try {
            // The hash input is the user's credential secret followed directly by the radar token.
            String token =
                    accountManager.getCachedUser().getCredentials().secret + sessionManager.getRadarToken()
                                                                                     .get();

            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.reset();
            crypt.update(token.getBytes("UTF-8"));
            // Any exception on the way leaves tokenHash null.
            tokenHash = toHex(crypt.digest());
        } catch (Exception e) {
        }
        return tokenHash;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Adding 0x100 forces three hex digits, so dropping the first keeps a leading zero:
            // byte 0x0a gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff".
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }
}
